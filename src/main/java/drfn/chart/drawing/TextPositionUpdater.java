/*
 * Places a TextTool's label view at its anchor's screen position plus the tool's offsets, hiding
 * it when it falls outside the plot bounds; it reads the tool's fields directly.
 */
package drfn.chart.drawing;

class TextPositionUpdater implements Runnable {
    TextPositionUpdater(TextTool that) {
        this.that = that;
    }

    final TextTool that;
    @Override
    public void run() {
        int a1 = that.toDataIndex(that.points[0].index);
        int xp = that.toScreenX(a1);
        int yp = that.toScreenY(that.points[0].value);

        xp = xp + that.offsetX;
        yp = yp + that.offsetY;

        // -10000 moves the label off screen
        if ( ( xp < that.bounds.left ) || xp > ( that.bounds.right-that.textCell.getTextWidth()) )
            xp = -10000;
        else if (! (yp >= that.bounds.top + (that.offsetY - that.textCell.getHeight()) &&
                yp <= that.bounds.bottom + (that.offsetY - that
                        .textCell.getHeight()))) {
            yp = -10000;
        }
        that.textCell.setMargins(xp, yp);
    }
}
