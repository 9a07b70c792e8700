/*
 * Implements a lazy Iterator over values supplied by a producer continuation held in nextSource,
 * driven by an int state. The states are: 0 nothing buffered, 1 reading from currentIterator, 2
 * currentIterator has an element ready, 3 pendingValue holds one element, 4 finished, 5 producer
 * running. hasNext resumes the producer whenever nothing is buffered and loops until some state
 * answers the question. next calls hasNext first when nothing is ready, then hands out the
 * buffered element and steps the state back. The class also serves as the producer's completion
 * continuation, so resumeWith marks the end of the sequence.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FlatteningIterator implements Iterator, IteratorContinuation, KMappedMarker
{
    public int state;
    public Iterator currentIterator;
    public IteratorContinuation nextSource;
    public Object pendingValue;
    
    @Override
    public final EmptyCoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
    
    @Override
    public final void resumeWith(final Object result) {
        ResultKt.throwOnFailure(result);
        // A failed producer result is rethrown before the state changes; a normal completion ends
        // iteration with state 4.
        this.state = 4;
    }
    
    /**
     * Builds, but does not throw, the exception for states with no element: 4 gives
     * NoSuchElementException, 5 reports a failed iterator, and anything else an unexpected state.
     */
    public final RuntimeException stateException() {
        final int state = this.state;
        if (state != 4) {
            if (state == 5) {
                return new IllegalStateException("Iterator has failed.");
            }
            return new IllegalStateException("Unexpected state of the iterator: " + this.state);
        }
        else {
            return new NoSuchElementException();
        }
    }
    
    @Override
    public final boolean hasNext() {
        while (true) {
            final int state = this.state;
            if (state != 0) {
                if (state != 1) {
                    if (state != 2 && state != 3) {
                        if (state != 4) {
                            throw this.stateException();
                        }
                        return false;
                    }
                    return true;
                }
                final Iterator currentIterator = this.currentIterator;
                if (currentIterator.hasNext()) {
                    this.state = 2;
                    return true;
                }
                // An exhausted inner iterator is dropped, and the loop falls through to ask the
                // producer for more.
                this.currentIterator = null;
            }
            // Resume the producer to get the next value or iterator.
            this.state = 5;
            final IteratorContinuation nextSource = this.nextSource;
            // Cleared before resuming so the same continuation is never resumed twice.
            this.nextSource = null;
            nextSource.resumeWith(Unit.INSTANCE);
        }
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final Object next() {
        final int state = this.state;
        if (state == 0 || state == 1) {
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            }
            // Once hasNext has buffered an element, the state is 2 or 3, so this recursive call
            // returns that element.
            return this.next();
        }
        else if (state == 2) {
            // Going back to 1 makes the next hasNext check the same inner iterator again before
            // asking the producer.
            this.state = 1;
            final Iterator currentIterator = this.currentIterator;
            return currentIterator.next();
        }
        else {
            if (state != 3) {
                throw this.stateException();
            }
            this.state = 0;
            final Object pendingValue = this.pendingValue;
            // Clearing the field drops this iterator's reference to the element being handed out.
            this.pendingValue = null;
            return pendingValue;
        }
    }
}
