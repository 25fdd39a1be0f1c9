/*
 * Implements the main component's service by handing out the shared AdModel singleton as its ad
 * model.
 */
package com.norrolor.main;

import com.norrolor.boost.main.IAdModel;
import com.norrolor.boost.main.MainService;
import com.norrolor.main.model.AdModel;

public class MainServiceImpl implements MainService {

    @Override
    public IAdModel getAdModel() {
        return AdModel.getInstance();
    }

}
