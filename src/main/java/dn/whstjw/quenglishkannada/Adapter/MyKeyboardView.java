/*
 * Paints a soft keyboard with its own images in place of the default key drawing. The constructor
 * decodes five images once: a plain key and special ones for space, enter, delete and shift. Each
 * onDraw first fills every key's rectangle with the image chosen by its first code, then draws the
 * key's label in white centred text or, when it has no label, its icon. The static helpers convert
 * sp to pixels and turn any Drawable into a Bitmap for drawing.
 */
package dn.whstjw.quenglishkannada.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import dn.whstjw.quenglishkannada.R;

import java.util.List;

@SuppressLint("NewApi")
public class MyKeyboardView extends KeyboardView {
	Context keyboard_context;
	Drawable drawable_key_shift;
	Drawable drawable_key_enter;
	Drawable drawable_key_space;
	Drawable drawable_key_back;
	Drawable drawable_key;
	Paint key_paint;
	int[] letter_ofx;
	int[] letter_ofy;
	List<Keyboard.Key> keyboard_keys = null;
	String[] hitLetters_keyboard;

	public MyKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		keyboard_context = context;
		letter_ofx = new int[126];
		letter_ofy = new int[126];
		hitLetters_keyboard = new String[500];
		drawable_key = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.key1));
		drawable_key_space = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.spacekey));
		drawable_key_enter = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.enterkey));
		drawable_key_back = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.backkey));
		drawable_key_shift = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.shiftkey));
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onDraw(Canvas canvas) {
		// Read on every draw so a keyboard swapped in through setKeyboard shows at once.
		keyboard_keys = getKeyboard().getKeys();
		for (Keyboard.Key key : keyboard_keys) {
			// Code 32 gets the space image, -106 and -107 the shift image, the enter key code the
			// enter image and the delete key code the back image; every other code gets the plain
			// key image.
			if (key.codes[0] == 32) {
				drawable_key_space.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable_key_space.draw(canvas);
			} else if (key.codes[0] == -106 || key.codes[0] == -107) {
				drawable_key_shift.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable_key_shift.draw(canvas);
			} else if (key.codes[0] == KeyEvent.KEYCODE_ENTER) {
				drawable_key_enter.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable_key_enter.draw(canvas);
			} else if (key.codes[0] == KeyEvent.KEYCODE_DEL) {
				drawable_key_back.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable_key_back.draw(canvas);
			} else {
				drawable_key.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable_key.draw(canvas);
			}
			// Schedules another onDraw, so the view keeps redrawing while it is shown.
			invalidate();

		}
		key_paint = new Paint();
		key_paint.setTextAlign(Paint.Align.CENTER);
		key_paint.setColor(Color.parseColor("#ffffff"));
		// Scaled by the user's font size; for example 20 sp at a scale of 2.0 gives 40 px.
		key_paint.setTextSize(spToPx(20, getContext()));
		key_paint.setAntiAlias(true);
		for (Keyboard.Key key : keyboard_keys) {
			if (key.label != null)
				canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y + (key.height / 2) + 20, key_paint);
			else {
				// A key with no label must have an icon, or drawableToBitmap fails on null; the
				// icon is centred across the key.
				canvas.drawBitmap(drawableToBitmap(key.icon), key.x + (key.width - key.icon.getIntrinsicWidth()) / 2, key.y + 35, key_paint);
			}

		}
	}

	/**
	 * The cast truncates, so 20 sp at a scale of 2.625 gives 52, not 53.
	 */
	public static int spToPx(float sp, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Returns the drawable's own bitmap when it has one, with no copy. Otherwise it renders into a
	 * new ARGB bitmap of the intrinsic size. When either size is unknown or zero, as with a plain
	 * colour drawable, it uses a 1×1 bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}

		Bitmap bitmap;
		if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		// This changes the drawable's bounds, which stay changed after the call.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
