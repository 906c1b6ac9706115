/*
 * Maps an integer response code to the constant at that ordinal; fromCode(2) gives
 * RESULT_SERVICE_UNAVAILABLE, and negative or too-large codes give RESULT_ERROR.
 */
package com.melrolio.kingdom.activity;

public enum ResultCode
{
    RESULT_OK,
    RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR;

    public static ResultCode fromCode(int responseCode)
    {
        ResultCode[] values = ResultCode.values();
        if (responseCode < 0 || responseCode >= values.length)
        {
            return RESULT_ERROR;
        }
        return values[responseCode];
    }
}
