/*
 * Base activity that, on creation, hides the window title, injects autowired fields, inflates the
 * layout from getLayoutId and wires an optional toolbar found under a fixed view id. Subclasses
 * customise that toolbar through getToolbarTitle, getNavigationIcon and
 * getNavigationClickListener. Pause and resume are reported to the analytics agent, and on destroy
 * the activity is handed to the application's leak watcher. After each state save it reflectively
 * finds the fragment controller and its noteStateNotSaved method, caches both, and calls the
 * method.
 */
package com.norrolor.base.baseclass;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norrolor.base.res.ResourceIds;
import com.norrolor.base.util.DestroyHelper;
import com.norrolor.base.util.Utility;
import com.luojilab.component.componentlib.service.AutowiredService;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 所有Activity基类
 */



public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Destroyed flag backing isDestroyed on platforms below API 17; cleared in onCreate and set in
     * onDestroy.
     */
    private boolean destroyed;

    /**
     * Cached reflective method and the object it is invoked on, filled by the first successful
     * lookup in noteFragmentsStateNotSaved and reused on later saves.
     */
    private Method fragmentNoteStateMethod;
    private Object fragmentManager;
    /**
     * Simple names of the framework superclasses at which the upward search for the mFragments
     * field stops.
     */
    private String[] activityClassNames = new String[]{"Activity", "FragmentActivity"};

    protected Toolbar toolbar;

    /**
     * Default title is empty; subclasses override to supply one.
     */
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed only exists from API 17, so older devices fall back to the local
        // flag.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? super.isDestroyed() : destroyed;
    }

    protected abstract int getLayoutId();

    private void initToolbar() {
        toolbar = findToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // When the layout has a TextView with the custom title id, it receives the title
            // instead of the toolbar's own title.
            TextView tv = findViewById(ResourceIds.id.custom_title);
            if (tv != null) {
                tv.setText(getToolbarTitle());
            } else {
                toolbar.setTitle(getToolbarTitle());
            }

            Drawable navigationIcon = getNavigationIcon();
            toolbar.setNavigationIcon(navigationIcon);
            // With no icon no listener is set either, so a null icon leaves navigation inert.
            toolbar.setNavigationOnClickListener(navigationIcon == null ? null
                    : getNavigationClickListener());
        }
    }

    protected Drawable getNavigationIcon() {
        return ContextCompat.getDrawable(this, ResourceIds.drawable.ic_back);
    }

    protected View.OnClickListener getNavigationClickListener() {
        return view -> onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If the default back handling throws, the activity is simply finished, so back still
        // leaves the screen.
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Fields are injected before the layout is inflated, so they are already set when
        // getLayoutId and initToolbar run.
        AutowiredService.Factory.getInstance().create().autowire(this);
        setContentView(getLayoutId());
        destroyed = false;
        // Toolbar setup must follow setContentView because it looks up views in the inflated
        // layout.
        initToolbar();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        destroyed = true;
        DestroyHelper.onDestroy(getApplication());
        // The destroyed activity is passed to the leak watcher held by the application.
        Utility.getApplication().getRefWatcher().watch(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has saved state; resetting the fragment manager's saved-state mark
        // keeps fragment transactions committed afterwards from being rejected as coming after the
        // save.
        noteFragmentsStateNotSaved();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Returns the named declared field made accessible, so a non-public framework field can be
     * read; used with the framework activity class found in noteFragmentsStateNotSaved.
     */
    private Field findField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        for (Class<?> current = cls; current != null; current = current.getSuperclass()) {
            try {
                Field field = current.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } finally {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException();
    }

    /**
     * Searches the instance's class and its superclasses below Object for a declared method with
     * the given parameter types; a failed lookup at one level moves on to the next, and null means
     * none was found.
     */
    private Method findMethod(Object instance, String methodName, Class<?>... parameterTypes) {
        for (Class<?> cls = instance.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
            try {
                return cls.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
            }
        }
        return null;
    }

    // 通过反射调用mFragments的noteStateNotSaved
    private void noteFragmentsStateNotSaved() {
        // Any exception from the reflective lookup or call is swallowed, so saving state goes on
        // either way.
        try {
            if (fragmentNoteStateMethod != null && fragmentManager != null) {
                fragmentNoteStateMethod.invoke(fragmentManager);
            } else {
                // Climbs from the concrete class to the first superclass named Activity or
                // FragmentActivity, whose mFragments field holds the fragment controller.
                Class<?> clz = getClass();
                while (true) {
                    clz = clz.getSuperclass();
                    if (activityClassNames[0].equals(clz.getSimpleName())) {
                        break;
                    }
                    if (activityClassNames[1].equals(clz.getSimpleName())) {
                        break;
                    }
                }
                Field fragmentMgrField = findField(clz, "mFragments");
                if (fragmentMgrField != null) {
                    fragmentManager = fragmentMgrField.get(this);
                    fragmentNoteStateMethod = findMethod(fragmentManager, "noteStateNotSaved");
                    if (fragmentNoteStateMethod != null) {
                        fragmentNoteStateMethod.invoke(fragmentManager);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Accepts the custom_toolbar view itself when it is a Toolbar, otherwise the first Toolbar
     * among its direct children; deeper descendants are not searched, and null means there is no
     * toolbar.
     */
    private Toolbar findToolbar() {
        Toolbar toolbar = null;
        View view = findViewById(ResourceIds.id.custom_toolbar);
        if (view instanceof Toolbar) {
            toolbar = (Toolbar) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                view = viewGroup.getChildAt(i);
                if (view instanceof Toolbar) {
                    toolbar = (Toolbar) view;
                    break;
                }
            }
        }
        return toolbar;
    }


}
