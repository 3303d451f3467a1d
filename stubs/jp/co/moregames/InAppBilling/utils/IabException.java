package jp.co.moregames.InAppBilling.utils;

/** Stand-in for the in-app billing helper's exception: carries the failed result. */
public class IabException extends Exception {
    private final IabResult mResult;

    public IabException(IabResult result) {
        super(result.getMessage());
        mResult = result;
    }

    public IabResult getResult() {
        return mResult;
    }
}
