/*
 * Receives start, finish, success and failure notifications for one login request.
 */
package com.obbelix.student_lib.login;

public interface LoginListener {
    void onRequestStarted();

    void onRequestFinished();

    void onLoginSucceeded();

    void onLoginFailed();
}
