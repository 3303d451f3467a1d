package com.zenmera.Model;

import com.glossomads.SugarUtil;

/**
 * Caller information handed to Sugar at configure time.
 */
public class ClientOptions {

    private final String callerInfo;
    private final String section;

    public ClientOptions(String callerInfo, String section) {
        this.callerInfo = callerInfo;
        this.section = section;
    }

    /**
     * The caller info, followed by ",section" when a section is given.
     */
    public String getSugarClientOptions() {
        // With callerInfo "app" and section "2" this gives "app,2"; a section Sugar counts as
        // empty gives "app" alone.
        return SugarUtil.isEmptyValue(section) ? callerInfo : callerInfo + "," + section;
    }
}
