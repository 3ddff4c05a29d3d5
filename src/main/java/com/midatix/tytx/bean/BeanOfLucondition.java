/*
 * Holds one prize entry: entry, prize, user and sSID ids, the prize and user names, two time
 * strings and a state. Each value sits behind a getter and setter named after its underscored
 * field, and the accessors pass the value through unchanged.
 */
package com.midatix.tytx.bean;

public class BeanOfLucondition {

    public int _id;
    public int _prizeID;
    public String _prizeName;
    public int _userID;
    public int _sSID;
    public String _exTM;
    public String _awardsTM;
    /**
     * _state is a Boolean object, so it is null until set, and unboxing it in that case, as in if
     * (get_state()), throws NullPointerException.
     */
    public Boolean _state;


    public String get_awardsTM() {
        return _awardsTM;
    }

    public void set_awardsTM(String _awardsTM) {
        this._awardsTM = _awardsTM;
    }

    public String get_exTM() {
        return _exTM;
    }

    public void set_exTM(String _exTM) {
        this._exTM = _exTM;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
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

    public int get_sSID() {
        return _sSID;
    }

    public void set_sSID(int _sSID) {
        this._sSID = _sSID;
    }

    public Boolean get_state() {
        return _state;
    }

    public void set_state(Boolean _state) {
        this._state = _state;
    }

    public int get_userID() {
        return _userID;
    }

    public void set_userID(int _userID) {
        this._userID = _userID;
    }

    public String get_userName() {
        return _userName;
    }

    public void set_userName(String _userName) {
        this._userName = _userName;
    }

    /**
     * Declared after its accessors, which is legal; like the other Strings it is null until set.
     */
    public String _userName;


}
