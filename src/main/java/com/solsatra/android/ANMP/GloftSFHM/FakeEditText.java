/*
 * Routes soft-keyboard input into one shared Editable for the engine, using a 1×1 view that is
 * added to the activity the first time the keyboard is shown. ShowKeyboard, hideKeyboard and
 * updateText all move to the UI thread before they touch the text or the focus, so any thread may
 * call them. The input connection and onKeyDown edit the same text field. The Done action, Enter
 * and Back all end in hideKeyboard, which reports the close to the engine.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.solsatra.glf.GL2JNILib;

/**
 * An invisible view that takes the soft keyboard's input into text for the engine. While it has the
 * focus the keyboard counts as shown; hiding gives the focus back to the view that had it and tells
 * the engine the keyboard closed.
 */
public class FakeEditText extends View {
    /**
     * The shown code only replaces this buffer's contents in place and never reassigns the field,
     * so the input connection and onKeyDown always edit the same object.
     */
    public Editable text = Editable.Factory.getInstance().newEditable("");
    private final Activity activity;
    /**
     * Set by ShowKeyboard. hideKeyboard gives the focus back to this view, or clears the focus
     * when it is null.
     */
    private View previousFocus;

    public FakeEditText(Activity activity) {
        super(activity);
        this.activity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Posts to the UI thread through the handler: attaches the view if it is not yet in the window,
     * fills it with the text, takes the focus and shows the keyboard.
     */
    public static void ShowKeyboard(final FakeEditText editText, Handler handler, final View focused,
            final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                editText.previousFocus = focused;
                // The view is added only once. Later calls find a parent and reuse it, so showing
                // the keyboard again never stacks a second view.
                if (editText.getParent() == null) {
                    editText.activity.addContentView(editText, new ViewGroup.LayoutParams(1, 1));
                }
                // Replaces the whole text and puts the cursor at its end, so typing continues
                // after the given text. An empty string leaves the buffer empty.
                editText.text.replace(0, editText.text.length(), text);
                Selection.setSelection(editText.text, editText.text.length());
                // The focus is taken before showSoftInput so that the keyboard attaches to this
                // view.
                editText.requestFocus();
                editText.inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    public void hideKeyboard() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
                if (previousFocus != null) {
                    previousFocus.requestFocus();
                } else {
                    clearFocus();
                }
                // Runs on the UI thread after the focus has moved, whichever of Done, Enter or
                // Back closed the keyboard.
                GL2JNILib.OnKeyboardClosed();
            }
        });
    }

    public void updateText(final String message) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                text.replace(0, text.length(), message);
                // Restarting the input makes the keyboard create a new connection and read the
                // replaced text again.
                inputMethodManager().restartInput(FakeEditText.this);
            }
        });
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        // Done reaches hideKeyboard through performEditorAction below. The no-extract flag stops a
        // landscape keyboard from covering the game with its own full-screen editor.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // The cursor starts at the end, which matches where ShowKeyboard leaves the selection.
        outAttrs.initialSelStart = this.text.length();
        outAttrs.initialSelEnd = this.text.length();
        // With fullEditor set to true, BaseInputConnection edits the Editable returned below
        // directly, so committed text goes straight into the shared buffer.
        return new BaseInputConnection(this, true) {
            @Override
            public Editable getEditable() {
                return FakeEditText.this.text;
            }

            @Override
            public boolean performEditorAction(int actionCode) {
                hideKeyboard();
                return true;
            }
        };
    }

    // Keyboards that send key events instead of text: delete removes the last character, enter closes.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // On empty text, delete changes nothing but still consumes the key.
            if (this.text.length() > 0) {
                this.text.delete(this.text.length() - 1, this.text.length());
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
            return true;
        }
        // A key that carries a character, such as 'a', is appended as one char. Keys without one,
        // such as arrows, go to the default handling.
        if (event.getUnicodeChar() != 0) {
            this.text.append((char) event.getUnicodeChar());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Back closes the keyboard before the keyboard itself takes the key.
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release closes the keyboard, so the press does not call hideKeyboard a
        // second time. The event then goes on to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            hideKeyboard();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
