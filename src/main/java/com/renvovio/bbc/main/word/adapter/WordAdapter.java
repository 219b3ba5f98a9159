/*
 * Feeds a RecyclerView with a word list sorted by spelling, into which alphabet header rows are
 * inserted for the CET4 or CET6 level. setWords sorts the given list, inserts one header Words
 * object per letter at fixed indices and refreshes the view. getItemViewType then tells headers
 * from words, createHolder picks HeaderHolder or WordHolder, and each bound row opens
 * WordDetailActivity on click. positionOfLetter reads the same index tables, so a letter bar can
 * jump to a header's row. Any other level gets neither headers nor jump positions.
 */
package com.renvovio.bbc.main.word.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.main.word.WordDetailActivity;
import com.renvovio.bbc.main.word.bean.Words;
import com.renvovio.bbc.main.word.holder.BaseWordHolder;
import com.renvovio.bbc.main.word.holder.HeaderHolder;
import com.renvovio.bbc.main.word.holder.WordHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordAdapter extends RecyclerView.Adapter {

    private int TYPE_HEADER = 0;

    private int TYPE_ITEM = 1;

    private List<Words> words = new ArrayList<>();


    private String examLevel;

    /**
     * Each value is a header's index, matched to cet4Letters by array index; -1 marks a letter
     * that gets no header. Headers go in array order and the values rise, so each one ends at
     * exactly its listed index in the final list, which is why positionOfLetter can return these
     * values directly.
     */
    private int[] cet4Positions = {0, 294, 518, 948, 1192, 1403, 1621, 1751, 1902, 2072, 2108,
            2136, 2299, 2516, 2613, 2735, 3054, 3069, 3266, 3506, 3621, 3658, 3703, -1, 3756, 3762};

    private String[] cet4Letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"
            , "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private int[] cet6Positions = {0, 102, 194, 390, 521, 629, 733, 796, 876, 997, 1013, 1022, 1079, 1190
            , 1226, 1288, 1469, 1483, 1600, 1855, 1958, 1989, 2035, 2093, 2095, 2102};

    private String[] cet6Letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"
            , "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public WordAdapter(String examLevel){
        super();
        this.examLevel = examLevel;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public int getItemViewType(int position) {
        Words word = words.get(position);
        if (word.isHeader()){
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * 根据字母获取对应Header的位置，找不到字母时返回第一个位置，未知考试类型返回-1
     */
    public int positionOfLetter(String letter){
        // CET4 example: "B" matches index 1 and returns 294, and "X" returns -1. A letter missing
        // from the table falls back to the first position, 0.
        if(TextUtils.equals("CET4", examLevel)){
            for(int i = 0; i < cet4Letters.length; i++){
                if(TextUtils.equals(cet4Letters[i], letter)){
                    return cet4Positions[i];
                }
            }
            return cet4Positions[0];
        }
        if(TextUtils.equals("CET6", examLevel)){
            for(int i = 0; i < cet6Letters.length; i++){
                if(TextUtils.equals(cet6Letters[i], letter)){
                    return cet6Positions[i];
                }
            }
            return cet6Positions[0];
        }
        // A level other than CET4 or CET6 has no table.
        return -1;
    }

    public BaseWordHolder createHolder(ViewGroup parent, int viewType){
        BaseWordHolder holder;

        if(viewType == TYPE_HEADER){
            holder = new HeaderHolder(parent);
        }else{
            holder = new WordHolder(parent);
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseWordHolder) holder, position);
    }

    public void bindItem(BaseWordHolder holder, int position) {
        holder.bind(words.get(position), position);
        holder.itemView.setOnClickListener((View view) -> onItemClick(holder, position, view));
    }

    private void onItemClick(BaseWordHolder holder, int position, View view) {
        WordDetailActivity.start(holder.itemView.getContext(), words.get(position));
    }

    /**
     * 设置数据
     * @param words 词组合
     */
    public void setWords(List<Words> words){
        // The passed list itself is kept, sorted and given headers, so the caller's list changes
        // too; a null list fails at the sort.
        this.words = words;
        //排序
        Collections.sort(this.words, (word1, word2) -> compareByWord(word1, word2));
        //根据考试类型将需要的Header插入到指定的位置
        if(TextUtils.equals("CET4", examLevel)){
            insertCet4Headers();
        }else if(TextUtils.equals("CET6", examLevel)){
            insertCet6Headers();
        }
        // A full refresh is needed because the headers shift every row after them.
        notifyDataSetChanged();
    }

    private static int compareByWord(Words word1, Words word2){
        // Uses String.compareTo, which is case-sensitive, so uppercase spellings sort before
        // lowercase ones.
        return word1.getSpelling().compareTo(word2.getSpelling());
    }

    private void insertCet4Headers(){
        // Header i gets letter i as its word, and -1 entries are skipped, so CET4 gets 25 headers.
        // words.add throws IndexOutOfBoundsException when a position exceeds the list's current
        // size.
        for(int i=0; i< cet4Positions.length; i++){
            Words header = new Words();
            header.setHeader(true);
            header.setWord(cet4Letters[i]);
            if(cet4Positions[i] != -1){
                words.add(cet4Positions[i], header);
            }
        }
    }

    private void insertCet6Headers(){
        // No entry here is -1, so CET6 gets all 26 headers.
        for(int i=0; i<cet6Positions.length; i++){
            Words header = new Words();
            header.setHeader(true);
            header.setWord(cet6Letters[i]);
            if(cet6Positions[i] != -1){
                words.add(cet6Positions[i], header);
            }
        }
    }
}
