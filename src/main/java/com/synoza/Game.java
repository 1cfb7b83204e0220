/*
 * Root scene that owns every game scene and the help overlay, and sends frame updates, drawing,
 * orientation changes and touch input to whichever scene is current. Scenes receive this object
 * and call its GoTo methods to switch, with some switches carrying credits or win values across.
 * While help is visible, the current scene stops updating but is still drawn beneath help, and
 * touch input goes to help instead.
 */
package com.synoza;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.synoza.BonusGame.BonusGameScene;
import com.synoza.DoubleGame.DoubleGameScene;
import com.synoza.Help.Help;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.Scene;
import com.synoza.MainMenu.MainMenuScene;
import com.synoza.Slot.SlotScene;
import com.synoza.SuperBonusGame.SuperBonusGameScene;

public class Game extends Scene {	
	public MainMenuScene mainMenu;
	public SlotScene slotGame;
	
	private DoubleGameScene doubleGame;
	private BonusGameScene bonusGame;
	private SuperBonusGameScene superBonusGame;
	
	private Scene currentScene = null;
	
	private Help help = null;
	
	public Game(ResourceManager r) {
		super(r);
		
		mainMenu = new MainMenuScene(r, this);
		slotGame = new SlotScene(r, this);	 
		doubleGame = new DoubleGameScene(r, this);
		bonusGame = new BonusGameScene(r, this);
		superBonusGame = new SuperBonusGameScene(r, this);
		help = new Help(r);
		
		currentScene = mainMenu;
		
		help.visible = false;		
	}
	
	/**
	 * Hides the slot lines and the buttons of both the slot and double scenes, whichever scene is
	 * current, so they do not show through the help pages.
	 */
	public void GoToHelp(int pageIndex){
		help.visible = true;
		help.GoToPage(pageIndex);		
		
		doubleGame.SetCloseButtonVisibility(false);
		
		slotGame.HideLines();
		slotGame.HideButtons();
		doubleGame.HideButtons();		
	}
	
	public void ExitFromHelp(){
		help.visible = false;
		
		doubleGame.SetCloseButtonVisibility(true);
		
		slotGame.ShowLines();
		slotGame.ShowButtons();
		doubleGame.ShowButtons();
	}
	
	public void AddBonus(int bonus){
		slotGame.AddBonus(bonus);
	}
	
	/**
	 * Credits are copied from the slot scene to the menu here and back in GoToSlotGame, keeping
	 * both balances equal across switches.
	 */
	public void GoToMainMenu(){
		currentScene = mainMenu;
		mainMenu.SetCreditsValue(slotGame.GetCreditsValue());
	}
	
	public void GoToSlotGame(){
		currentScene = slotGame;
		slotGame.SetCreditsValue(mainMenu.GetCreditsValue());
	}
	
	public void GoToBonusGame(int prizeWin){
		currentScene = bonusGame;
		bonusGame.SetInputWin(prizeWin);
	}
	
	public void GoToSuperBonusGame(int totalBet, int inputWin, int prize){
		currentScene = superBonusGame;
		superBonusGame.SetInputWin(totalBet, inputWin, prize);
	}
	
	public boolean IsMainMenu(){
		return currentScene == mainMenu;
	}
	
	
	/**
	 * Replaces the slot scene's prize, while GoToSlotGameAndAddPrize adds to it; both start the
	 * withdraw before switching.
	 */
	public void GoToSlotGame(long prizeWin){
		slotGame.SetPrizeWin(prizeWin);
		slotGame.StartWithdraw();
		currentScene = slotGame;
	}
	
	public void GoToSlotGameAndAddPrize(long prizeWin){
		slotGame.AddPrizeWin(prizeWin);
		slotGame.StartWithdraw();
		currentScene = slotGame;
	}
	
	public void GoToSlotGameAfterLockBonusGame(long prizeWin){
		GoToSlotGameAndAddPrize(prizeWin);
	}
	
	public void GoToDoubleGame(long inputWin){
		doubleGame.SetInputWin(inputWin);
		currentScene = doubleGame;
	}
	
	public void Draw(SpriteBatch sb){
	
		sb.setColor(Color.BLACK);
		
		if(currentScene != null)
			currentScene.Draw(sb);
		
		// Help is drawn after the scene so it appears on top.
		if(help != null && help.visible)
			help.Draw(sb);
	}
	
	public void DrawPrimitives(){
		if(currentScene != null)
			currentScene.DrawPrimitives();
	}
	
	public void Update(float deltaTime){
		if(currentScene != null && !help.visible)
			currentScene.Update(deltaTime);
	}

	/**
	 * Every scene gets the orientation, not only the current one, so a later switch shows the
	 * right layout.
	 */
	public void SetPortrait(){
		mainMenu.SetPortrait();
		doubleGame.SetPortrait();		
		bonusGame.SetPortrait();
		superBonusGame.SetPortrait();
		slotGame.SetPortrait();
		
		help.SetPortrait();
	}
	
	public void SetLandscape(){
		mainMenu.SetLandscape();
		doubleGame.SetLandscape();		
		bonusGame.SetLandscape();
		superBonusGame.SetLandscape();
		slotGame.SetLandscape();
		
		help.SetLandscape();
	}
	
	public void ProcessDown(float x, float y){
		// The else branch also runs when there is no current scene, sending the touch to help.
		if(currentScene != null && !help.visible){
			currentScene.ProcessDown(x, y);			
		}
		else{
			help.ProcessDown(x, y);
		}
	}
	
	public void ProcessMove(float x, float y){
		if(currentScene != null && !help.visible)
			 currentScene.ProcessMove(x, y);
		else
			help.ProcessMove(x, y);
	}
	
	public void ProcessUp(){
		if(currentScene != null && !help.visible)
			 currentScene.ProcessUp();
		else
			help.ProcessUp();
	}
}
