/*
 * Handler that turns main-thread messages into GameActivity edit-text calls. msg.what picks a
 * MainThreadMsgType by ordinal, and the message's Bundle or arg1 and arg2 carry the parameters.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.os.Handler;
import android.os.Message;

import com.solsatra.glf.MainThreadMsgType;

final class MainThreadHandler extends Handler {
	
	final GameActivity activity;
	
	MainThreadHandler(GameActivity activity){
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.what must be a valid ordinal, or values() indexing throws
		// ArrayIndexOutOfBoundsException. Types not listed below are ignored.
		switch (MainThreadMsgType.values()[msg.what]) {
			case MSG_CREATE_EDIT: {
				activity.createEditText(msg.getData());
				break;
			}
			case MSG_REMOVE_EDIT: {
				activity.removeEditTextInUIThread(msg.arg1);
				break;
			}
			case MSG_EDIT_ON_OFF: {
				activity.setEditTextActiveInUIThread(msg.getData());
				break;
			}
			case MSG_SET_TEXT: {
				activity.setEditTextMsgInUIThread(msg.getData());
				break;
			}
			case MSG_SET_EDIT_MAX: {
				activity.setEditTextLimitInUIThread(msg.arg1, msg.arg2);
				break;
			}
		}
	}
}
