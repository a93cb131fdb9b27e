package app.quanorex.common.screens;

import app.common.BlankFragment;

/**
 * The account tab's name for the empty page, {@link BlankFragment}.
 */
public class EmptyFragment extends BlankFragment {
}
