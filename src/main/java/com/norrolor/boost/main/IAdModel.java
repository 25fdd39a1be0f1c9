/*
 * Callback type that tells implementors the ad state has changed.
 */
package com.norrolor.boost.main;

/**
 * Carries no data, so implementors must read the current ad state themselves.
 */
public interface IAdModel {

    void onAdUpdate();
}
