package app.holder;

public class ChartHolder {

	public ChartHolder(HeldView view) {
		this.view = view;
	}

	/**
	 * The view held by this wrapper, set once by the constructor.
	 */
	HeldView view;

}
