/*
 * Feeds the news articles held by the owning fragment into the rows of an AdapterView. getView
 * either inflates a new row or reuses a recycled one, keeps the row's child views in a
 * NewsViewHolder set as the row's tag, fills the text fields and loads the image with Glide. Each
 * row's clickable container carries its list index as a tag, and onClick hands that index back to
 * the fragment's onItemClick. The count and the items are read straight from the fragment's list,
 * so that list must exist before the view asks for rows.
 */
package com.almetor.latestnews.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.almetor.latestnews.R;

/**
 * One adapter instance is the click listener for every row, so onClick tells rows apart only by
 * the clicked view's tag.
 */
public class FlipAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    NewsListFragment newsListFragment;
    /**
     * Overwritten on every getView call, so it holds the last row drawn and not the row that was
     * clicked.
     */
    Integer position;

    public FlipAdapter(NewsListFragment newsListFragment){
        this.newsListFragment = newsListFragment;
        inflater = LayoutInflater.from(newsListFragment.getContext());
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set on the container during binding, so it is the row's list
        // index. The parent passed on is null and the id is 0.
        newsListFragment.onItemClick(null,view,(Integer) view.getTag(), 0);
    }

    @Override
    public int getCount() {
        return newsListFragment.newsArticlaList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsListFragment.newsArticlaList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so an article's id changes when the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NewsViewHolder holder;
        this.position = position;
        // A view is reused only when its tag is a NewsViewHolder. A null view, or a view with any
        // other tag, gets a fresh row.
        if(view==null || view.getTag()==null|| (!(view.getTag() instanceof NewsViewHolder))){
            holder= new NewsViewHolder();
            // attachToRoot is false because the AdapterView adds the returned row itself.
            view =inflater.inflate(R.layout.layout_rss_feed, viewGroup, false);
            holder.tvNewsDateTime = view.findViewById(R.id.tvNewsDateTime);
            holder.tvNewsType = view.findViewById(R.id.tvNewsType);
            holder.tvNewsSource = view.findViewById(R.id.tvNewsSource);
            holder.tvNewsTitle = view.findViewById(R.id.tvNewsTitle);
            holder.tvNewsDiscription = view.findViewById(R.id.tvNewsDiscription);
            holder.ivNewsImage = view.findViewById(R.id.ivNewsImage);
            holder.itemView = view.findViewById(R.id.itemView);
            // The listener is attached only when the row is inflated. Recycled rows keep it.
            holder.itemView.setOnClickListener(this);
            view.setTag(holder);

        }else {
            holder = (NewsViewHolder) view.getTag();
        }
        holder.tvNewsSource.setText(newsListFragment.newsArticlaList.get(position).getNewsSource());
        if(!(newsListFragment.newsArticlaList.get(position).getType()==null)) {
            // Capitalises the first letter and spells out "topheading", e.g. "topheading" gives
            // "Top heading". The type must be non-empty for substring(0, 1). A recycled row may
            // have hidden the label, so it is shown again.
            holder.tvNewsType.setVisibility(View.VISIBLE);
            holder.tvNewsType.setText(newsListFragment.newsArticlaList.get(position).getType().substring(0, 1).toUpperCase() + newsListFragment.newsArticlaList.get(position).getType().replace("topheading", "top heading").substring(1));
        }else {
            holder.tvNewsType.setVisibility(View.GONE);
        }
        // The tag is set again on every bind, because a recycled row may have shown another
        // position before.
        holder.itemView.setTag(position);

        holder.tvNewsTitle.setText(newsListFragment.newsArticlaList.get(position).getTitle());
        // Time comes first, then date, joined by a single space.
        holder.tvNewsDateTime.setText(newsListFragment.newsArticlaList.get(position).getTime()+" "+newsListFragment.newsArticlaList.get(position).getDate());
        holder.tvNewsDiscription.setText(newsListFragment.newsArticlaList.get(position).getDescription());

        // The placeholder shows while loading and on failure. override caps the decoded size at
        // 1000 by 1000, and dontAnimate skips the fade on reused rows. Loading into the same
        // ImageView replaces the request left over from the row's previous position.
        Glide.with(newsListFragment.getActivity())
                .load(newsListFragment.newsArticlaList.get(position).getUrlToImage())
                .placeholder(R.drawable.splash_background)
                .error( R.drawable.splash_background)
                .fitCenter()
                .override(1000, 1000)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivNewsImage);
        return view;
    }

    class NewsViewHolder {
        TextView tvNewsDateTime,tvNewsSource,tvNewsType, tvNewsTitle, tvNewsDiscription;
        ImageView ivNewsImage;
        RelativeLayout itemView;
    }
}
