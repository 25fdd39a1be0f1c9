/*
 * Decides which classes and fields Gson skips when writing or reading JSON. As a
 * TypeAdapterFactory, it replaces excluded types with an adapter that writes null and skips input.
 * Field checks run in a fixed order: modifiers, version window, synthetic, the Expose requirement,
 * inner and anonymous or local types, then the user strategies for the current direction. Settings
 * live in private fields with defaults, and copy makes a shallow clone that shares the strategy
 * lists.
 */
package com.google.gson.a;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * 这个类的作用在于标识某些域，使这些域不参与序列化和反序列化。
 *
 * @see com.google.gson.annotations.Expose
 * @see com.google.gson.annotations.Since
 * @see com.google.gson.annotations.Until
 */
public final class Excluder implements TypeAdapterFactory, Cloneable {

    /**
     * Shared instance with the default settings: version checks off, transient and static fields
     * skipped, Expose not required, inner classes kept and no strategies.
     */
    public static final Excluder DEFAULT = new Excluder();
    // 版本号。用于比对当前记录的版本号
    private double version = -1.0D;
    // 修饰符，默认为 136（transient 与 static），带有其中任一修饰符的域不参与序列化
    private int modifiers = 136;
    // 是否只处理带有 Expose 注解的字段
    private boolean requireExpose;
    // 是否序列化内部类
    private boolean serializeInnerClasses = true;
    // 序列化策略
    private List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    // 反序列化策略
    private List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

    @SuppressWarnings("SimplifiableIfStatement")
    private boolean isValidSince(Since annotation) {
        // A Since value above the current version fails. With version 1.5, @Since(2.0) gives 2.0 >
        // 1.5 and fails, while @Since(1.5) still passes.
        return annotation == null || !(annotation.value() > version);
    }

    private boolean isValidVersion(Since since, Until until) {
        return isValidSince(since) && isValidUntil(until);
    }

    private boolean isValidUntil(Until until) {
        // Until is exclusive. With version 1.5, @Until(1.5) gives 1.5 <= 1.5 and fails, while
        // @Until(2.0) passes.
        return until == null || !(until.value() <= version);
    }


    private boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enums are exempt because an enum constant with its own body compiles to an anonymous
        // subclass, which would otherwise be excluded.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    // 判断是否为内部类
    private boolean isInnerClass(Class<?> clazz) {
        // Only non-static member classes count here; static nested, top-level, local and anonymous
        // classes all return false.
        return clazz.isMemberClass() && !isStatic(clazz);
    }

    // 判断类是否为静态类
    private boolean isStatic(Class<?> clazz) {
        return (clazz.getModifiers() & Modifier.STATIC) != 0;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    protected Excluder copy() {
        try {
            // This is a shallow copy, so the strategy lists are shared with the instance being
            // cloned.
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen in practice, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }


    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Each direction is checked on its own because the strategies can differ; a class skipped
        // only for serialization still reads through the delegate.
        final boolean skipSerialize = excludeClass(rawType, true);
        final boolean skipDeserialize = excludeClass(rawType, false);

        // 两个方向都不排除时，交给其他工厂处理
        if (!skipSerialize) {
            if (!skipDeserialize) {
                // Returning null tells Gson to try the next factory for this type.
                return null;
            }
        }

        return new TypeAdapter<T>() {
            // the type adapter delegated to once it has been looked up
            // gson会在该类之后的createAdapter的循环中，查询到最有可能的一个TypeAdapter
            private TypeAdapter<T> delegate;

            @Override
            public T read(JsonReader in) throws IOException {
                if (skipDeserialize) {
                    // This consumes the whole JSON value, including nested objects or arrays, so
                    // the reader is left at the next token.
                    in.skipValue();
                    return null;
                }

                return delegate().read(in);
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (skipSerialize) {
                    // The whole value is written as JSON null, whatever its content.
                    out.nullValue();
                    return;
                }

                delegate().write(out, value);
            }

            private TypeAdapter<T> delegate() {
                TypeAdapter<T> d = delegate;
                // 首次使用时查找并缓存代理 adapter
                return d != null
                        ? d
                        : (delegate = gson.getDelegateAdapter(Excluder.this, type));
            }
        };
    }


    /**
     * Returns true at the first rule that matches. With default settings only anonymous or local
     * non-enum classes are excluded, since the version, inner-class and strategy checks are all
     * inactive.
     */
    public boolean excludeClass(Class<?> clazz, boolean serialize) {
        //根据版本来排除该类
        if (version != -1.0D && !isValidVersion(
                clazz.getAnnotation(Since.class),
                clazz.getAnnotation(Until.class))) {
            return true;
        }

        // 是否内部类
        if (!serializeInnerClasses && isInnerClass(clazz)) {
            return true;
        }

        // 是匿名或者本地类
        if (isAnonymousOrLocal(clazz)) {
            return true;
        }

        // 使用序列化和反序列化策略
        List<ExclusionStrategy> list = serialize
                ? serializationStrategies
                : deserializationStrategies;

        for (ExclusionStrategy exclusionStrategy : list) {
            if (exclusionStrategy.shouldSkipClass(clazz)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断字段在序列化或反序列化时是否应被排除。
     *
     * @param field     待判断的字段
     * @param serialize true 表示序列化，false 表示反序列化
     * @return true 表示排除该字段
     */
    public boolean excludeField(Field field, boolean serialize) {
        // 判断是否带有被排除的修饰符
        if ((modifiers & field.getModifiers()) != 0) {
            // For example, a transient field has 0x80 set in its modifiers, and 136 & 0x80 is
            // non-zero, so the field is skipped.
            return true;
        }

        // 根据版本来排除该字段
        if (version != -1.0D && !isValidVersion(
                field.getAnnotation(Since.class),
                field.getAnnotation(Until.class))) {
            return true;
        }

        // 排除编译器生成的字段
        if (field.isSynthetic()) {
            return true;
        }

        // 要求 Expose 注解时，检查注解是否允许当前方向
        if (requireExpose) {

            Expose annotation = field.getAnnotation(Expose.class);
            // A missing annotation excludes the field in both directions; @Expose(serialize =
            // false) excludes it only when writing.
            if (annotation == null ||
                    (serialize
                            ? !annotation.serialize()
                            : !annotation.deserialize())) {
                return true;
            }

        }

        // 字段类型为内部类时排除
        if (!serializeInnerClasses && isInnerClass(field.getType())) {
            // This tests the field's declared type, not the class that owns the field.
            return true;
        }

        // 同上面过滤 clazz 时一样，这次是过滤 field 自身的类型
        if (isAnonymousOrLocal(field.getType())) {
            return true;
        }

        // 自定义的序列化和反序列化策略
        List<ExclusionStrategy> list = serialize ? serializationStrategies : deserializationStrategies;
        if (!list.isEmpty()) {

            // Built only when at least one strategy exists, so no wrapper is made for the usual
            // empty lists.
            FieldAttributes attributes = new FieldAttributes(field);

            for (ExclusionStrategy exclusionStrategy : list) {
                if (exclusionStrategy.shouldSkipField(attributes)) {
                    return true;
                }
            }

        }

        return false;
    }
}
