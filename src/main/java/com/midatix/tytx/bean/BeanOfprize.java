/*
 * Holds one prize entry as public mutable fields with underscore-prefixed names; each get_ and
 * set_ pair reads or writes its field directly, with no checks.
 */
package com.midatix.tytx.bean;

public class BeanOfprize {
    /** 奖品类型 */
    public String _prizeType;
    /** 奖品名称 */
    public String _prizeName;
    /**
     * _sSID is a plain int that reads 0 until set.
     */
    public int _sSID;
    /** 是否被抽取 */
    public int _extraction;
    /** 奖品ID */
    public int _prizeID;
    /** 奖品图片 */
    public String _imageUrl;
    /** 累计个数 */
    public int _count;

    /**
     * _count is only stored and returned; nothing here increments it, so any accumulation happens
     * in the code that calls set_count.
     */
    public int get_count() {
        return _count;
    }

    public void set_count(int _count) {
        this._count = _count;
    }

    /**
     * _extraction is an int rather than a boolean, so any integer can be stored and the class
     * gives no value a fixed meaning.
     */
    public int get_extraction() {
        return _extraction;
    }

    public void set_extraction(int _extraction) {
        this._extraction = _extraction;
    }

    public String get_imageUrl() {
        return _imageUrl;
    }

    public void set_imageUrl(String _imageUrl) {
        this._imageUrl = _imageUrl;
    }

    public int get_prizeID() {
        return _prizeID;
    }

    public void set_prizeID(int _prizeID) {
        this._prizeID = _prizeID;
    }

    public String get_prizeName() {
        return _prizeName;
    }

    public void set_prizeName(String _prizeName) {
        this._prizeName = _prizeName;
    }

    public String get_prizeType() {
        return _prizeType;
    }

    public void set_prizeType(String _prizeType) {
        this._prizeType = _prizeType;
    }

    public int get_sSID() {
        return _sSID;
    }

    public void set_sSID(int _sSID) {
        this._sSID = _sSID;
    }

}
