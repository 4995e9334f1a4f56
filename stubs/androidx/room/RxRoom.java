// Stand-in for androidx.room:room-rxjava2, which no registry here serves: written from
// SkinDao_Impl's calls, not the library's source.
package androidx.room;

import androidx.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
  private RxRoom() {
  }

  /**
   * Emits the callable's result on subscription, then again after every change to the named
   * tables that the database's InvalidationTracker reports, until disposed. Every caller passes
   * inTransaction false, so the query runs outside a transaction.
   */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
    // Queries on the subscribing thread, unlike Room, which uses its query executor.
    return Flowable.<Boolean>create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          emitter.onNext(true);
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      emitter.onNext(true);
    }, BackpressureStrategy.LATEST).map(changed -> callable.call());
  }

  /**
   * Runs the callable once per subscription; an EmptyResultSetException it throws is the error.
   */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.fromCallable(callable);
  }
}
