package com.quararex.dna.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/** An error answer of the API server that carries its envelope: ReturnCode and Message. */
public class ApiError extends VolleyError {

    public int errorCode;
    public String errorMessage;

    public ApiError(NetworkResponse response, int errorCode, String errorMessage) {
        super(response);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getMessage() {
        return errorCode + " " + errorMessage;
    }
}
