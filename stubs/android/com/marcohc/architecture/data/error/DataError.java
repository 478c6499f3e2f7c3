// Stand-in for the com.marcohc.architecture library: the error the data layer posts instead of a reply.
package com.marcohc.architecture.data.error;

public class DataError {

    private final int code;

    public DataError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
