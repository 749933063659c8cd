/*
 * Message kinds posted to the UI handler, identified by their ordinal in Message.what.
 */
package com.solsatra.glf;

public enum MainThreadMsgType {
	MSG_CREATE_EDIT,
	MSG_REMOVE_EDIT,
	MSG_EDIT_ON_OFF,
	MSG_SET_TEXT,
	MSG_SET_EDIT_MAX;
}
