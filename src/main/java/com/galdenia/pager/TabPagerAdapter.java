/*
 * Pager adapter over fragments added in order, each paired with a tab title at the same index in
 * two parallel lists.
 */
package com.galdenia.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter  {

  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public TabPagerAdapter(FragmentManager fm){
    super(fm);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Positions outside 0 to getCount()-1 throw IndexOutOfBoundsException.
    return titles.get(position);
  }

  public void addFragment(Fragment fragment, String title) {
    // The two lists are only changed here and always together, so each index maps to one fragment
    // and its title.
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public Fragment getItem(int position) {
   return  fragments.get(position);
  }

  public Fragment getFragment(int index) {
    return fragments.get(index);
  }
}
