/*
 * Holds version data as public fields with plain accessors that store and return values without
 * checks.
 */
package com.midatix.tytx.bean;

/**
 * 版本信息bean
 * 
 * 
 */
public class BeanOfVersion {
    /**
     * 版本号。
     */
    public String Version;

    /**
     * 是否强制更新
     */
    public int IsForceUpdate;

    /**
     * 更新时间
     */
    public String UpdateTime;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * IsForceUpdate is an int rather than a boolean; the class gives its values no meaning and it
     * reads 0 until set.
     */
    public int getIsForceUpdate() {
        return IsForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        IsForceUpdate = isForceUpdate;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

}
