/*
 * Cuts off Observable, Flowable, Single, Maybe and Completable streams once a shared signal
 * Observable emits, so one instance works with compose on any stream kind. Each apply method pairs
 * the upstream with the same signal stream. Observable, Flowable and Maybe end normally, a Single
 * fails with CancellationException, and a Completable races against an error. Equality and hash
 * code follow the signal stream, so two transformers built over one stream compare equal.
 */
package com.github.galnobex.basic.base.lifecycler;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.internal.operators.observable.ObservableTakeUntil;

import java.util.Objects;
import java.util.concurrent.CancellationException;

/*
@description : Observable 的协议类，使之可以使用生命周期
*/
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>,
        MaybeTransformer<T, T>, CompletableTransformer {

    public final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        this.observable = observable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // A null signal stream fails here with NullPointerException and the message other is null,
        // when the transformer is applied rather than when it is built.
        Objects.requireNonNull(observable, "other is null");
        return new ObservableTakeUntil<>(upstream, observable);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // LATEST keeps only the newest signal under backpressure, and takeUntil completes the
        // Flowable on the first signal item.
        return upstream.takeUntil(observable.toFlowable(BackpressureStrategy.LATEST));
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // A lifecycle item makes the Single fail with CancellationException. If the signal stream
        // completes empty, firstOrError errors and that error reaches downstream instead.
        return upstream.takeUntil(observable.firstOrError());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        // The first signal item completes the Maybe without a value.
        return upstream.takeUntil(observable.firstElement());
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // Whichever source terminates first wins. A signal item becomes CancellationException, and
        // a signal stream that completes with no item completes the result normally. Example: the
        // upstream is still running and the signal emits, so downstream gets
        // onError(CancellationException) and the upstream is disposed.
        return Completable.ambArray(upstream,
                observable.flatMapCompletable(ignored -> Completable.error(new CancellationException())));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LifecycleTransformer.class != o.getClass()) return false;
        LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;
        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("LifecycleTransformer{")
                .append("observable=").append(observable)
                .append('}')
                .toString();
    }
}
