/*
 * Implements ResultListener for callbacks that carry a short and a string. The handler keeps the
 * index given at construction. onResult reads that index into a local and returns, so a result
 * delivered here changes no state. The private methods with the same short and string parameters
 * all have empty bodies and are not called from inside this class.
 */
package app.cadence;

import app.auth.ResultListener;

public final class ShortStringHandler implements ResultListener {

	/**
	 * The index is set once in the constructor and is only read by onResult.
	 */
	public final int index;

	public ShortStringHandler(int index) {
		this.index = index;
	}

	/**
	 * The body is empty, so calling it returns at once with no effect.
	 */
	private final void reserveB(short int16, String string) {
	}

	private final void reserveC(short int16, String string) {
	}

	private final void reserveD(short int16, String string) {
	}

	private final void reserveE(short int16, String string) {
	}

	private final void reserveF(short int16, String string) {
	}

	private final void reserveG(short int16, String string) {
	}

	private final void reserveH(short int16, String string) {
	}

	private final void reserveI(short int16, String string) {
	}

	private final void reserveJ(short int16, String string) {
	}

	private final void reserveK(short int16, String string) {
	}

	private final void reserveL(short int16, String string) {
	}

	private final void reserveM(short int16, String string) {
	}

	private final void reserveN(short int16, String string) {
	}

	private final void reserveO(short int16, String string) {
	}

	private final void reserveP(short int16, String string) {
	}

	private final void reserveQ(short int16, String string) {
	}

	private final void reserveR(short int16, String string) {
	}

	private final void reserveS(short int16, String string) {
	}

	private final void reserveT(short int16, String string) {
	}

	private final void reserveU(short int16, String string) {
	}

	private final void reserveV(short int16, String string) {
	}

	private final void reserveW(short int16, String string) {
	}

	private final void reserveX(short int16, String string) {
	}

	private final void reserveY(short int16, String string) {
	}

	private final void reserveZ(short int16, String string) {
	}

	private final void reserveAUpper(short int16, String string) {

	}

	private final void reserveCUpper(short int16, String string) {
	}

	private final void reserveBUpper(short int16, String string) {
	}

	@Override
	public final void onResult(short int16, String string) {
		// The local copy is not used further, so the callback finishes without acting on int16 or
		// string.
		int current = index;
	}
}
