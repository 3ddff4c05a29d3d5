/*
 * Interface with one callback that receives an int position.
 */
package com.midatix.tytx.base;

/**
 * 回调接口
 */
public interface BaseRecycleCallback {

    void Callback(int position);
}
