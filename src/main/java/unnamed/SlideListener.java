package unnamed;

public final class SlideListener extends ProgressListenerBase {
    public final SlideController host;

    public SlideListener(SlideController slide) {
        super(slide);
        this.host = slide;
    }

    /**
     * Forwards each scroll change, with the controller given at construction, to the static
     * notifier.
     */
    @Override
    public final void onScrollChanged(int scrollY, float direction) {
        SlideController.notifyScroll(host, scrollY, direction);
    }
}
