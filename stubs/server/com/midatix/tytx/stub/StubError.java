// Server stand-in: a failed request, answered as {"Result":0,"Message":message,"Data":null}.
package com.midatix.tytx.stub;

public class StubError extends RuntimeException {

    public StubError(String message) {
        super(message);
    }
}
