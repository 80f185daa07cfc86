/*
 * Supplies the pages of a ViewPager2 from a fixed list of fragment instances built in the
 * constructor. The DallaLin constructor builds the start page, the standard/adaptive page and the
 * two comparisons (types 0 and 1) at positions 0 to 3. The other constructor builds seven tips
 * pages, with healthy-use and how-to-wear each appearing twice as separate instances.
 */
package app.dallalin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAddWidgetFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsHealthyUseFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsHowToWearFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsPairingFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsUseTouchpadFragment;

import java.util.ArrayList;

public final class TipsPagerAdapter extends FragmentStateAdapter {
    public final int kind;
    /**
     * Filled once in the constructor and never changed afterward, so the page count is fixed.
     */
    public final ArrayList fragments;

    public TipsPagerAdapter(DallaLinActivity hearingtestactivitty){
        // Overload resolution uses the argument's compile-time type, so a DallaLinActivity reaches
        // this constructor only through a variable of that type.
        super(hearingtestactivitty);
        fragments = new ArrayList();
        kind = 0;
        ArrayList<Object> hearingtestactivitt = fragments;
        hearingtestactivitt.add(new StartFragment(hearingtestactivitty));
        hearingtestactivitt.add(new DallaLinAgainFragment(hearingtestactivitty));
        hearingtestactivitt.add(new AutoAdjustSoundTestFragment(hearingtestactivitty, 0));
        hearingtestactivitt.add(new AutoAdjustSoundTestFragment(hearingtestactivitty, 1));
    }

    public TipsPagerAdapter(FragmentActivity manual) {
        super(manual);
        fragments = new ArrayList();
        kind = 1;
        ArrayList<Object> list = fragments;
        list.add(new TipsHealthyUseFragment());
        list.add(new TipsHowToWearFragment());
        list.add(new TipsUseTouchpadFragment());
        list.add(new TipsAddWidgetFragment());
        list.add(new TipsPairingFragment());
        list.add(new TipsHealthyUseFragment());
        list.add(new TipsHowToWearFragment());
    }

    @Override
    public final int getItemCount() {
        ArrayList<Object> list = fragments;
        switch (kind){
            default: {
                // Both kinds return the list size, which is 4 or 7.
                return list.size();
            }
            case 0: {
                return list.size();
            }
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the prebuilt instance; a position outside the list throws
        // IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }
}
