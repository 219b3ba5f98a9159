/*
 * Loads pages of books through BookService and hands them to a BookContract.BookView. Each request
 * runs on the io scheduler and reports on the main thread. loadBooks asks for the first page with
 * id 0, shows loading when subscribed, and replaces the list or shows the error state.
 * loadMoreBooks passes the last id already shown and only appends, leaving loading and error state
 * unchanged.
 */
package com.renvovio.bbc.main.book.presenter;

import android.util.Log;

import com.renvovio.bbc.main.book.network.BookResource;
import com.renvovio.bbc.main.book.network.BookService;
import com.g.net.ApiServiceFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view passed in for its whole life and calls it from request callbacks.
 */
public class BookPresenter{

    private BookContract.BookView view;

    public BookPresenter(BookContract.BookView view) {
        this.view = view;
    }

    private void onLoadingStarted(Disposable disposable) {
        this.view.showLoading();
    }

    public void loadBooks() {
        ApiServiceFactory.getInstance()
                .create(BookService.class)
                .getBooks(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onLoadingStarted(disposable))
                .subscribe(new Observer<BookResource>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookResource resource) {
                        view.hideLoading();
                        // An empty first page shows the error state rather than an empty list.
                        if (resource != null && resource.getData().size() == 0) {
                            BookPresenter.this.view.showError();
                        } else {
                            view.setBooks(resource);
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first load shows the error state; the exception is only logged.
                        view.showError();
                        Log.d("jdoe", "error:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("jdoe", "onComplete");
                    }

                });
    }

    /**
     * lastId is expected from the adapter's getLastId, so paging continues from the last shown
     * entry.
     */
    public void loadMoreBooks(int lastId) {

        ApiServiceFactory.getInstance()
                .create(BookService.class)
                .getBooks(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookResource>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookResource resource) {
                        // Appended as received, with no empty check.
                        BookPresenter.this.view.appendBooks(resource);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page fetch is only logged, so the list stays as it was and no
                        // error is shown.
                        Log.d("jdoe", "error:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("jdoe", "onComplete");

                    }
                });

    }
}
