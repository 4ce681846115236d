/*
 * Empty abstract AppCompatActivity base that adds no behaviour of its own.
 */
package app.tvschedule.util;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity2 extends AppCompatActivity
{

}
