// Stand-in for androidx.paging:paging-rxjava2 (RxPagedListBuilder), which no package registry here serves.
// Same behaviour as the library's: each subscription builds a PagedList from a new DataSource on the fetch
// scheduler and builds (and emits) a new one whenever that DataSource is invalidated; lists are delivered on
// the notify scheduler (main thread unless set).
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {
    private Key initialLoadKey;
    private final PagedList.Config config;
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private PagedList.BoundaryCallback<Value> boundaryCallback;
    private Executor notifyExecutor;
    private Executor fetchExecutor;
    private Scheduler notifyScheduler;
    private Scheduler fetchScheduler;

    public RxPagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory, @NonNull PagedList.Config config) {
        if (config == null) throw new IllegalArgumentException("PagedList.Config must be provided");
        if (dataSourceFactory == null) throw new IllegalArgumentException("DataSource.Factory must be provided");
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public RxPagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    @NonNull
    public RxPagedListBuilder<Key, Value> setInitialLoadKey(@Nullable Key key) {
        initialLoadKey = key;
        return this;
    }

    @NonNull
    public RxPagedListBuilder<Key, Value> setBoundaryCallback(@Nullable PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    @NonNull
    public RxPagedListBuilder<Key, Value> setNotifyScheduler(@NonNull Scheduler scheduler) {
        notifyScheduler = scheduler;
        notifyExecutor = command -> scheduler.scheduleDirect(command);
        return this;
    }

    @NonNull
    public RxPagedListBuilder<Key, Value> setFetchScheduler(@NonNull Scheduler scheduler) {
        fetchScheduler = scheduler;
        fetchExecutor = command -> scheduler.scheduleDirect(command);
        return this;
    }

    @NonNull
    public Observable<PagedList<Value>> buildObservable() {
        if (notifyExecutor == null) {
            notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
            notifyScheduler = Schedulers.from(notifyExecutor);
        }
        if (fetchExecutor == null) {
            fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
            fetchScheduler = Schedulers.from(fetchExecutor);
        }
        final Executor notify = notifyExecutor;
        final Executor fetch = fetchExecutor;
        return Observable.<PagedList<Value>>create(emitter -> {
            final Object lock = new Object();
            final Object[] current = new Object[2]; // [0] DataSource, [1] PagedList
            final DataSource.InvalidatedCallback[] callback = new DataSource.InvalidatedCallback[1];
            final Runnable[] build = new Runnable[1];
            callback[0] = () -> {
                if (!emitter.isDisposed()) fetch.execute(build[0]);
            };
            build[0] = () -> {
                if (emitter.isDisposed()) return;
                PagedList<Value> list;
                do {
                    DataSource<Key, Value> previous = (DataSource<Key, Value>) current[0];
                    if (previous != null) previous.removeInvalidatedCallback(callback[0]);
                    DataSource<Key, Value> dataSource = dataSourceFactory.create();
                    dataSource.addInvalidatedCallback(callback[0]);
                    Key key = initialLoadKey;
                    PagedList<Value> last = (PagedList<Value>) current[1];
                    if (last != null && last.getLastKey() != null) key = (Key) last.getLastKey();
                    list = new PagedList.Builder<>(dataSource, config)
                            .setNotifyExecutor(notify)
                            .setFetchExecutor(fetch)
                            .setBoundaryCallback(boundaryCallback)
                            .setInitialKey(key)
                            .build();
                    synchronized (lock) {
                        current[0] = dataSource;
                        current[1] = list;
                    }
                } while (list.isDetached());
                emitter.onNext(list);
            };
            emitter.setCancellable(() -> {
                DataSource<Key, Value> dataSource = (DataSource<Key, Value>) current[0];
                if (dataSource != null) dataSource.removeInvalidatedCallback(callback[0]);
            });
            build[0].run();
        }).subscribeOn(fetchScheduler).observeOn(notifyScheduler);
    }

    @NonNull
    public Flowable<PagedList<Value>> buildFlowable(@NonNull BackpressureStrategy backpressureStrategy) {
        return buildObservable().toFlowable(backpressureStrategy);
    }
}
