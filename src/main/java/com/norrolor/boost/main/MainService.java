/*
 * Contract for a service that hands out an IAdModel instance.
 */
package com.norrolor.boost.main;

public interface MainService {

    IAdModel getAdModel();
}
