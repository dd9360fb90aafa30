/*
 * Declares the two callbacks UserRepository reports to: one for the IspInfo user list, one for
 * untyped message results.
 */
package com.galdenia.users;

import com.galdenia.users.model.IspInfo;

import java.util.List;

public interface UserContract {
    interface UserListCallback {
        void onSuccess(List<IspInfo> ispInfo);

        void onError(Throwable t);
    }

    interface MessageCallback {
        void onSuccess(List<Object> messageList);

        void onError(Throwable t);
    }
}
