package org.lorbevex.evative.ui.rating

import xray.mods.edition.databinding.RatingScreenBinding

/**
 * Flag 1 is star 2, flag 0 is star 4.
 */
class RatingDialogListener(dialog: RatingDialog, binding: RatingScreenBinding, flag: Int) :
    RatingDialogFirstStarListener(dialog, binding, if (flag == 1) 2 else 4)
