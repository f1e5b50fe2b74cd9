/*
 * Supplies bean icons for builder tools, loading colour 16 and 32 pixel GIFs through
 * SimpleBeanInfo's loadImage.
 */
package welbeVel;

import java.beans.BeanInfo;

public class welbeVel_2BeanInfo extends java.beans.SimpleBeanInfo
{
	public java.awt.Image getIcon(int iconType)
	{
		java.awt.Image image = null;
		switch(iconType)
		{
			case BeanInfo.ICON_COLOR_16x16:
				image = loadImage("welbeVel.gif");
				break;
			case BeanInfo.ICON_COLOR_32x32:
				image = loadImage("welbeVelL.gif");
				break;
          		// Mono and unlisted kinds leave image null, meaning no icon is offered.
          		case BeanInfo.ICON_MONO_16x16:
          		case BeanInfo.ICON_MONO_32x32:
	      			break;
        }
        return image;
    }
}
