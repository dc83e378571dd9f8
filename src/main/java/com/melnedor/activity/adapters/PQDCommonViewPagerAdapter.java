/*
 * Keeps an ordered list of tab entries for a ViewPager, each naming a fragment class and its
 * arguments, and creates each fragment lazily the first time the pager asks for it. addTab appends
 * an entry, or, when singlesameclass is false, replaces the entry of the same class in place.
 * Every entry gets a new id from nextId and getItemId returns it, so FragmentPagerAdapter treats a
 * replaced entry as a new page. getItemPosition reports fragments that are no longer in the list
 * as POSITION_NONE, so notifyDataSetChanged drops them.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PQDCommonViewPagerAdapter extends FragmentPagerAdapter {
	ArrayList<Tabinfo> list=new ArrayList<Tabinfo>();
	Context context;
	boolean singlesameclass=false;//针对同一个类用来创建多个实例
	long nextId=0;

	public ArrayList<Tabinfo> getList() {
		return list;
	}

	public void setList(ArrayList<Tabinfo> list) {
		this.list = list;
	}

	public PQDCommonViewPagerAdapter(FragmentManager fm,Context context,boolean singlesameclass) {
		super(fm);
		this.context=context;
		this.singlesameclass=singlesameclass;
	}

	@Override
	public Fragment getItem(int position) {
		 Tabinfo tab=list.get(position);
		 if(tab.fragment==null){
			 // The fragment is built by class name with the bundle as its arguments and cached on
			 // the tab, so later calls return the same instance.
			 tab.fragment=Fragment.instantiate(context,(tab.clazz).getName(), tab.bundle);
		 }
		return tab.fragment;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return list.get(position).id;
	}

	@Override
	public int getItemPosition(Object object) {
		for(int i=0;i<list.size();i++){
			if(list.get(i).fragment==object){
				return i;
			}
		}
		return POSITION_NONE;
	}
	
	public void addTab(Class<?> clazz,Bundle bundle){
		Tabinfo tabinfo=new Tabinfo(clazz,bundle);
		// The id rises on every call, replacements included, so entries created by one adapter
		// never share an id.
		tabinfo.id=nextId++;
		if(!singlesameclass){
			boolean isHave=false;
			
			for(int i=0;i<list.size();i++){
				// Classes are matched by name. The new entry takes the old one's index with a null
				// fragment, so getItem instantiates a new fragment for it.
				if(list.get(i).getClazz().getName().equals(clazz.getName())){
					isHave=true;
					list.remove(i);
					list.add(i, tabinfo);
					break;
				}
			}
			if(!isHave){
				list.add(tabinfo);
			}
		}else{
			list.add(tabinfo);
		}
	
	}
	private static final class Tabinfo {
		/**标签类*/
        private final Class<?> clazz ;
        /**标签携带数据*/
        private final Bundle bundle ;
        
        Fragment fragment;
        
        long id;
        
        public Class<?> getClazz() {
			return clazz;
		}
		/**
		   * @param _class 标签类
		   * @param _args 携带数据
		   */
        public Tabinfo(final Class<?> _class , final Bundle _args){ 
              clazz = _class; bundle = _args;       
        }   
        
  }

}
