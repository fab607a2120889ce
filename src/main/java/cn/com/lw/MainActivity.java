package cn.com.lw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;

import unnamed.ResourceHelper;
import unnamed.WallpaperClickListener;
import unnamed.OpenWallpaperListener;
import unnamed.MainNoOpClickListener;
import unnamed.RateClickListener;

public class MainActivity extends Activity {
	public Dialog dialog;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);       
		setContentView(ResourceHelper.getResourceId(getPackageName(), "layout", "desktop")); 
		
		Button button1 = (Button)findViewById(ResourceHelper.getResourceId(getPackageName(), "id", "button1"));
		button1.setOnClickListener(new WallpaperClickListener(MainActivity.this));  
		
		Button button2 = (Button)findViewById(ResourceHelper.getResourceId(getPackageName(), "id", "button2"));
		button2.setOnClickListener(new OpenWallpaperListener(MainActivity.this));
				 
		dialog = new Dialog(this); 
	}
	
	public boolean onCreateOptionsMenu(Menu menu)   
	{   

		super.onCreateOptionsMenu(menu);   
		// Ids 1 and 2 are the values onOptionsItemSelected switches on. Only id 1 has a case; id 2
		// does nothing but is still reported as handled.
		menu.add(0, 1, 0, "应用说明");   
		menu.add(0, 2, 0, "意见反馈");  
		return true;   
	}   

	public boolean onOptionsItemSelected(MenuItem item)   
	{   

		switch (item.getItemId())   
		{   
		case 1:   
		{   
			// The dialog is built only when none is showing, so repeated menu taps do not stack
			// help dialogs. The Dialog made in onCreate is never shown, so the first selection
			// always builds one.
			if (dialog == null || !dialog.isShowing())
			{
				AlertDialog.Builder helpBuilder = new AlertDialog.Builder(MainActivity.this);
				// 设置Title
				helpBuilder.setTitle("应用说明");
				// 设置提示的Icon
				helpBuilder.setIcon(ResourceHelper.getResourceId(MainActivity.this.getPackageName(), "drawable", "wiengine"));  
				// 设置弹出框显示的消息
				helpBuilder
				.setMessage("    1.本应用为一款动态壁纸，通过设置雨雪，火焰等状态和背景的状态达到不同的效果。部分功能可能尚未完善，敬请期待更新。\n"
						+"\t   2.如果出现卡屏现象建议在设置壁纸选项只设置一张壁纸，或者减少雨雪和火焰等填充率等。\n"
						+"    3.获取积分说明：详情见推荐列表中的免费获取积分说明。\n"
						+"    4.注：本应用素材图片均来自互联网，版权归原作者所有，如无意中侵犯您的权益，请您与本人联系，本人将即刻删除。\n"
						+"    5.有意见或建议可以使用反馈信息功能来联系，本人会在第一时间进行回复。\n"
						+"    6.本应用使用了微云游戏引擎。");
				helpBuilder.setPositiveButton("提点意见",new RateClickListener(MainActivity.this))     
				.setNegativeButton("返回",new MainNoOpClickListener(MainActivity.this));
				dialog = helpBuilder.create();  
				dialog.show();  
			}
			break;   
		} 
		}   
		return true;   
	}  

	@Override
	protected void onDestroy()
	{  
		super.onDestroy();
		// Ends the process when the launcher closes, but not on a rotation, which recreates it, nor
		// while a wallpaper engine runs in this process.
		if (!isChangingConfigurations() && ActiveWallpaperService.engineCount == 0)
			System.exit(0);
	}

}
