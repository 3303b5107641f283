/*
 * Tests the UnityKeyboard facade over a KeyboardDialog that holds a KeyboardEditText and an OK
 * KeyboardButton. The facade's getters read text, caret and done or canceled state back from that
 * dialog. Each test clears the static KeyboardManager.instance and launches MainActivity before
 * Init, so no dialog survives from an earlier test. The dialog under test is always Robolectric's
 * latest, and its views are found by their static ids.
 */
package com.tornetor.androidkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.TORNETOR.TTClient.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnityKeyboardTest {

	private UnityKeyboard keyboard = new UnityKeyboard();

	@Before
	public void init() {
		KeyboardManager.instance = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		keyboard.Init();
	}

	private KeyboardDialog dialog() {
		return (KeyboardDialog) ShadowDialog.getLatestDialog();
	}

	private KeyboardEditText field() {
		return (KeyboardEditText) dialog().findViewById(KeyboardEditText.id);
	}

	private KeyboardButton button() {
		return (KeyboardButton) dialog().findViewById(KeyboardButton.id);
	}

	/**
	 * Returns the anchor id for a rule such as LEFT_OF, RelativeLayout.TRUE for a parent
	 * alignment, and 0 when the rule is unset.
	 */
	private int rule(android.view.View v, int verb) {
		return ((RelativeLayout.LayoutParams) v.getLayoutParams()).getRules()[verb];
	}

	@Test
	public void showOpensFieldWithTextAndOkButtonToItsRight() {
		assertTrue(keyboard.IsNull());
		keyboard.Show("abc", 0, false, false, false);
		assertTrue(keyboard.KeyboardIsActive());
		assertFalse(keyboard.IsNull());
		assertEquals("abc", keyboard.GetText());
		// With "abc" as the initial text, the caret starts at the end, index 3.
		assertEquals(3, keyboard.GetCursorStart());
		assertEquals(KeyboardButton.id, rule(field(), RelativeLayout.LEFT_OF));
		assertEquals(RelativeLayout.TRUE, rule(button(), RelativeLayout.ALIGN_PARENT_RIGHT));
		assertEquals("OK", button().getText().toString());

		keyboard.SetText("xyz");
		assertEquals("xyz", keyboard.GetText());

		KeyboardDialog shown = dialog();
		// A second Show while the dialog is open reuses that dialog: "ignored" is dropped and the
		// SetText value stays.
		keyboard.Show("ignored", 0, false, false, false);
		assertSame(shown, dialog());
		assertEquals("xyz", keyboard.GetText());
	}

	@Test
	public void setCursorPositionMovesCaretWithinText() {
		keyboard.Show("hello", 0, false, false, false);
		keyboard.SetCursorPosition(2);
		assertEquals(2, keyboard.GetCursorStart());
		assertEquals(2, keyboard.GetCursorEnd());

		// For "hello", -1 and 6 fall outside 0..5 and are ignored, so the caret stays at 2; 5, the
		// text length, is accepted.
		keyboard.SetCursorPosition(-1);
		keyboard.SetCursorPosition(6);
		assertEquals(2, keyboard.GetCursorStart());
		keyboard.SetCursorPosition(5);
		assertEquals(5, keyboard.GetCursorEnd());

		// A selection set directly on the field shows in both getters, so they read the live
		// selection.
		field().setSelection(1, 4);
		assertEquals(1, keyboard.GetCursorStart());
		assertEquals(4, keyboard.GetCursorEnd());
	}

	@Test
	public void okButtonMarksDoneAndHides() {
		keyboard.Show("", 0, false, false, false);
		assertFalse(keyboard.IsDone());
		assertTrue(keyboard.WasCanceled());
		button().performClick();
		assertTrue(keyboard.IsDone());
		assertFalse(keyboard.WasCanceled());
		assertFalse(keyboard.KeyboardIsActive());
	}

	@Test
	public void imeDoneMarksDoneAndStaysOpen() {
		keyboard.Show("", 0, false, false, false);
		// The IME's Done action sets done like OK does, but leaves the dialog open.
		field().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(keyboard.IsDone());
		assertTrue(keyboard.KeyboardIsActive());
	}

	@Test
	public void backOutsideTouchAndHideCloseTheDialog() {
		keyboard.Show("", 0, false, false, false);
		field().onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(keyboard.KeyboardIsActive());

		keyboard.Show("", 0, false, false, false);
		assertTrue((dialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0);
		dialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(keyboard.KeyboardIsActive());

		keyboard.Show("", 0, false, false, false);
		keyboard.Hide();
		assertFalse(keyboard.KeyboardIsActive());
		assertTrue(keyboard.IsDone());
	}

	@Test
	public void hideWithNothingShowingKeepsDoneState() {
		keyboard.Show("", 0, false, false, false);
		// The dialog is dismissed without going through the facade, so Hide finds nothing showing
		// and must leave done false.
		dialog().dismiss();
		keyboard.Hide();
		assertFalse(keyboard.IsDone());
	}

	@Test
	public void setNullRebuildsWithNewOptions() {
		keyboard.Show("", 0, false, false, false);
		KeyboardDialog first = dialog();
		assertEquals(InputType.TYPE_CLASS_TEXT, field().getInputType());

		// SetNull drops the dialog, so the next Show builds a new one; otherwise Show would reuse
		// the old dialog and its input type.
		keyboard.SetNull();
		assertTrue(keyboard.IsNull());
		assertFalse(keyboard.KeyboardIsActive());
		// With kbType 1 and the first and last flags set, the field becomes a multi-line number
		// field and both views get height 0.
		keyboard.Show("", 1, true, false, true);
		assertNotSame(first, dialog());
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE, field().getInputType());
		assertEquals(0, field().getLayoutParams().height);
		assertEquals(0, button().getLayoutParams().height);
	}

	@Test
	public void kbTypeAndPasswordMapToInputTypes() {
		// expected[k] is the input type for kbType k, from 0 to 8; several kinds share plain
		// TYPE_CLASS_TEXT or TYPE_CLASS_NUMBER.
		int[] expected = { InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_NUMBER,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, InputType.TYPE_CLASS_NUMBER,
				InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
				InputType.TYPE_CLASS_TEXT };
		for (int kbType = 0; kbType < expected.length; kbType++) {
			keyboard.SetNull();
			keyboard.Show("", kbType, false, false, false);
			assertEquals("kbType " + kbType, expected[kbType], field().getInputType());
		}
		keyboard.SetNull();
		// With the second flag set, the field gets the text password variation, and the number
		// class from kbType 1 is not kept.
		keyboard.Show("", 1, false, true, false);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field().getInputType());
	}
}
