/*
 * Callbacks a book list screen gives BookPresenter: first page, appended page, loading, error and
 * content states.
 */
package com.renvovio.bbc.main.book.presenter;

import com.renvovio.bbc.main.book.network.BookResource;

public class BookContract {
    public interface BookView{
        void setBooks(BookResource books);
        void appendBooks(BookResource books);
        void showLoading();
        void hideLoading();
        void showError();
        void showContent();
    }
}
