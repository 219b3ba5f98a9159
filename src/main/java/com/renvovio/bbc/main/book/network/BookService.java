/*
 * Retrofit interface that POSTs a book id as a query parameter and emits the parsed BookResource,
 * cacheable for 60 seconds.
 */
package com.renvovio.bbc.main.book.network;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookService {

    @Headers({"Cache-Control: public, max-age=60"})
    @POST("/bbc/book.php")
    Observable<BookResource> getBooks(@Query("id") int id);

}
