/*
 * xUtils row for LogBean, built with the four-argument constructor and then stored, with id left
 * for the database to number.
 */
package com.midatix.tytx.SqlBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One log row: a click action or a request URL at ctime, with the data sent and the reply.
 */
@Table(name = "LogBean")
public class LogBean {
    /**
     * Unlike the address tables, autoGen is not turned off, so the database assigns id on insert.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "ctime")
    private long ctime;
    @Column(name = "action")
    private String action;
    @Column(name = "data")
    private String data;
    @Column(name = "result")
    private String result;

    /**
     * Empty constructor so xUtils can build rows when reading them back.
     */
    public LogBean() {
    }

    public LogBean(long ctime, String action, String data, String result) {
        this.ctime = ctime;
        this.action = action;
        this.data = data;
        this.result = result;
    }
}
