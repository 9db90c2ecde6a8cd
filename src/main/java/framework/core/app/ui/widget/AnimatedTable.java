package framework.core.app.ui.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** A plain table that scenes animate. */
public class AnimatedTable extends Table {
}
