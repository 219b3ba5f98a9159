package cn.bmob.v3.exception;

/**
 * Stand-in for Bmob's error type: an error code and a message.
 */
public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BmobException(String message) {
        this(9015, message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ",errorMsg:" + getMessage();
    }
}
