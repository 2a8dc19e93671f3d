package app.ids;

import com.bribevan.loancalculator.R;

public final class ResourceIds {
    public static final int resourceId = R.string.copyright_symbol;
    
}
