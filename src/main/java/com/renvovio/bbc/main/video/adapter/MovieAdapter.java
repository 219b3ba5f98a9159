/*
 * Feeds a RecyclerView from a Movie response, showing each entry either as a movie row or as an ad
 * row. getItemViewType picks the type from the entry's isAD flag, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the entry to that holder. setMovie
 * replaces the data and addMovies appends to the same list. getLastId reports the id of the last
 * entry.
 */
package com.renvovio.bbc.main.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.activity.MovieDetailActivity;
import com.renvovio.bbc.main.video.holder.AdViewHolder;
import com.renvovio.bbc.main.video.holder.base.BaseVideoHolder;
import com.renvovio.bbc.main.video.network.bean.Movie;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter{

    private Context context;

    /**
     * These are the view types returned by getItemViewType and tested in createHolder, so the two
     * values must stay distinct.
     */
    private final int typeMovie = 0;
    private final int typeAd = 1;

    private Movie movie;

    public MovieAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With no Movie yet the list is empty; after that the count is the size of its data list,
        // ad entries included.
        return movie==null ? 0 : movie.getData().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BaseVideoHolder createHolder(ViewGroup parent, int viewType){
        BaseVideoHolder holder = null;
        if(viewType == typeMovie){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_movie_list, parent, false);
            // The holder gets the adapter's context, not the parent's, for image loading and for
            // starting the detail screen.
            holder = new MovieHolder(view, context);
        } else if (typeAd == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ad, parent, false);
            holder = new AdViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseVideoHolder) holder, position);
    }

    public void bindItem(BaseVideoHolder holder, int position){
        Movie.DataBean dataBean = movie.getData().get(position);
        // Null entries are skipped without touching the view.
        if(dataBean == null){
            return;
        }
        if(holder instanceof MovieHolder){
            MovieHolder movieHolder = (MovieHolder) holder;
            movieHolder.bind(dataBean);
        } else if(holder instanceof AdViewHolder){
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.loadAd();
        }
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list inside the current Movie, so setMovie must have been called first; the
     * whole list is redrawn rather than just the new range.
     */
    public void addMovies(List<Movie.DataBean> data){
        movie.getData().addAll(data);
        notifyDataSetChanged();
    }

    public int getLastId(){
        if(movie!=null){
            // Parses the final entry's id as a decimal int, with 0 returned before any data is
            // set; a non-numeric id makes parseInt throw.
            return Integer.parseInt(movie.getData().get(getItemCount()-1).getId());
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position){
        if(movie.getData().get(position).isAD()){
            return typeAd;
        }
        return typeMovie;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    class MovieHolder extends BaseVideoHolder {

        private Context context;

        @BindView(R.id.image)
        XCRoundRectImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.time)
        TextView time;

        public MovieHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Fills the four annotated view fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

        private void bind(Movie.DataBean dataBean){

            Glide
                    .with(context)
                    .load(dataBean.getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(image);
            title.setText(dataBean.getTitle());
            // The listener is set on each bind so a recycled row opens the entry it shows now, not
            // an earlier one.
            this.itemView.setOnClickListener(v ->
                    openDetail(dataBean, v));
        }

        private void openDetail(Movie.DataBean movie, View v){
            MovieDetailActivity.start(context, movie.getTitle(), movie);
        }
    }
}
