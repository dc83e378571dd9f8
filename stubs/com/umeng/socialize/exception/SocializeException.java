/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.exception): the error handed to listeners; written from this project's calls. */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

    public SocializeException(String message) {
        super(message);
    }
}
