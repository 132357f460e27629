package org.lorbevex.evative.ui.rating

import xray.mods.edition.databinding.RatingScreenBinding

/**
 * Flag 1 is star 3, flag 0 is star 5.
 */
class RatingDialogStarListener(dialog: RatingDialog, binding: RatingScreenBinding, flag: Int) :
    RatingDialogFirstStarListener(dialog, binding, if (flag == 1) 3 else 5)
