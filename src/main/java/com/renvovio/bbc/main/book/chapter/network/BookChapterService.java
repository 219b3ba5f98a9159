/*
 * Retrofit interface that POSTs the chapter number as a query parameter and emits the parsed
 * BookChapter through an RxJava Observable, with responses cacheable for 60 seconds.
 */
package com.renvovio.bbc.main.book.chapter.network;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookChapterService {
    @Headers({"Cache-Control: public, max-age=60"})
    @POST("/bbc/bookchapter.php")
    Observable<BookChapter> getBookChapter(@Query("chapter") int page);
}
