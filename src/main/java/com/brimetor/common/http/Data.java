/*
 * Holds the single credittype string that HttpCallback2 fills by parsing the first info element.
 */
package com.brimetor.common.http;

/**
 * The reward an answer carries: credittype "blue" or "powder".
 */
public class Data {
    private String credittype;

    public String getCredittype() {
        return credittype;
    }

    public void setCredittype(String credittype) {
        this.credittype = credittype;
    }
}
