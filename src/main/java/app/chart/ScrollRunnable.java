package app.chart;

class ScrollRunnable implements Runnable {
	final ChartView owner;

	ScrollRunnable(ChartView owner) {
		this.owner = owner;
	}

	// Scrolls the chart in steps of 1/25 of its width until the fling offset is used up or scrolling stops.
	public void run() {
		try {
			boolean isContinue = true;
			// The magnitude counts passes; the sign picks direction, and it is reread each step,
			// so zeroing it elsewhere stops the scroll.
			int k = Math.abs(owner.flingOffset);
			while ((k > 0)&& (isContinue == true)) {
				for (int j = 0; j < 5; ++j) {
					if (owner.flingOffset > 0) {
						owner.lastPoint.x += (owner.chartRect.width() / 25);
					} else if (owner.flingOffset < 0) {
						owner.lastPoint.x -= (owner.chartRect.width() / 25);
					} else {
						isContinue = false;
						break;
					}
					// A failed scroll means an edge was reached; zeroing the offset ends the loop.
					if (!owner.scrollToPoint(owner.lastPoint, false)) {
						isContinue = false;
						owner.flingOffset = 0;
						break;
					}
				}
				--k;
				owner.postInvalidate();
				Thread.sleep(50);
			}

			// Always reset so a new fling starts from zero.
			owner.flingOffset = 0;
			System.out.println("Thread end");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
