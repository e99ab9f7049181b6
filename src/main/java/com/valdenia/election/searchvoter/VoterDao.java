/*
 * Reads and writes the app's local SQLite voter database. It covers paged voter search and counts,
 * one voter's details with the booth name, grouped counts by a chosen column, surname tallies,
 * lookup lists, family grouping, vote marking, activation and registration rows, index upkeep and
 * reloading the booth table. The constructor opens one SQLiteDatabase through DBConnection and
 * stores the language prefix, which most queries splice onto column names so one query can read
 * either language's columns. Instance methods share that handle, but getCountBy and
 * getSurNameCount close it when done, and insertdataBooth replaces it with fresh handles from the
 * same connection.
 */
package com.valdenia.election.searchvoter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.DBConnection;
import com.valdenia.election.DBConnectionNew;
import com.valdenia.election.activation.ActivationBean;
import com.valdenia.election.model.AppInfoBean;
import com.valdenia.election.model.BaseVoterBean;
import com.valdenia.election.model.Booths;
import com.valdenia.election.model.Boothsnew;
import com.valdenia.election.model.CountByBean;
import com.valdenia.election.model.SurNameCountBean;
import com.valdenia.election.model.VoterBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VoterDao {
	/**
	 * Kept after construction so insertdataBooth can open new handles from the same connection.
	 */
	private DBConnection con;
	private SQLiteDatabase db;
	/**
	 * Language prefix glued in front of column names such as Surname or village to pick which
	 * language's copy of a column is read.
	 */
	private String langPref;
	private DBConnectionNew newcon;
	/**
	 * Opens the database immediately, so every instance holds an open handle from the moment it is
	 * built.
	 */
	public VoterDao(Context context) {
		this.con = new DBConnection(context);
		this.db =this.con.openDataBase();
		this.langPref = BaseActivity.getLanguagePrefix(context);
	}
	
	/**
	 * Returns one page of up to 200 voters matching every word of searchString. It appends
	 * drillDownCondition as raw SQL and orders rows by assembly, list number and serial, so
	 * consecutive pages do not overlap. searchString must not be null.
	 */
	public ArrayList<BaseVoterBean> getVoters(String pageno,String language,String searchString,String drillDownCondition)
	{
		ArrayList<BaseVoterBean> votersList = new ArrayList<BaseVoterBean>();
		// pageno is 1-based: "1" gives offset 0, "3" gives offset 400. A non-numeric pageno throws
		// NumberFormatException before any query runs.
		int start=(Integer.parseInt(pageno)-1)*200;
		 
		// The tautology SrNo=SrNo lets every later filter start with "and", whether or not any are
		// added.
		String query="SELECT id,SrNo ,"+langPref+"Surname surname,"+langPref+"Name name,"+langPref+"Father_Husband_Name middlename,mrut ,dubar ,prabhavshali,"+langPref+"Address,mrut ,color,yadino,"+langPref+"village village,massemblyname from voters v where SrNo=SrNo";
	
		// Splitting on single spaces makes each word its own AND group, so "patil ram" adds two
		// groups and eight arguments. An empty string still yields one word "", whose pattern "%"
		// matches any row with a non-null name field.
		String[] searchWords=searchString.split(" ");
		ArrayList<String> args=new ArrayList<String>();
		for(String x:searchWords) {
			// Each word matches as a prefix of the e-prefixed surname, name or father/husband
			// name, or exactly as the serial number, regardless of langPref. The four args added
			// below must stay in the same order as these four placeholders.
			query=query+" and (eSurname like ? or eName like ? or eFather_Husband_Name like ? or SrNo=?)";
			args.add(x+"%");
			args.add(x+"%");
			args.add(x+"%");
			args.add(x);
		}
		
			// drillDownCondition goes in as raw SQL, so it must begin with a connective such as "
			// and " and must not end in a bare word, because "order by" follows with no leading
			// space.
			if(drillDownCondition!=null)
				query=query+drillDownCondition;
			query=query+"order by assemblyno,yadino,srno limit "+start+",200";
		
		System.out.println(query);
		Cursor cur = this.db.rawQuery(query, args.toArray(new String[0]));
		try {
			// An empty result leaves the list empty rather than returning null.
			if (cur != null && cur.moveToFirst()) {
				do {
					BaseVoterBean voterBean=new BaseVoterBean();
					voterBean.setId(cur.getString(cur.getColumnIndex("id")));
					voterBean.setSrNo(cur.getString(cur.getColumnIndex("SrNo")));
					voterBean.setSurname(cur.getString(cur.getColumnIndex("surname")));
					voterBean.setName(cur.getString(cur.getColumnIndex("name")));
					voterBean.setFatherHusbandName(cur.getString(cur.getColumnIndex("middlename")));
					voterBean.setColor(cur.getString(cur.getColumnIndex("color")));
					voterBean.setMrut(cur.getString(cur.getColumnIndex("mrut")));
					voterBean.setDubar(cur.getString(cur.getColumnIndex("dubar")));
					voterBean.setPrabhavshali(cur.getString(cur.getColumnIndex("prabhavshali")));
					voterBean.setYadino(cur.getString(cur.getColumnIndex("yadino")));
					voterBean.setVillage(cur.getString(cur.getColumnIndex("village")));
					votersList.add(voterBean);
				} while (cur.moveToNext());
				Log.w("Size is ",String.valueOf(votersList.size()));
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}
		return votersList;
	}
	
	/**
	 * Counts all rows that getVoters would page through, using the same word filter and drill-down
	 * text, so the page count shown stays consistent. Any change to the filter in one method must
	 * be made in the other. It returns 0 when no row comes back.
	 */
	public int getTotalVoters(String pageno,String language,String searchString,String drillDownCondition)
	{
		int totalVoters=0;
		// v.id=v.id serves the same purpose as SrNo=SrNo in getVoters: a base condition that later
		// "and" clauses can extend.
		String query="SELECT count(*) from voters  v where v.id=v.id ";
		
		String[] searchWords=searchString.split(" ");
		ArrayList<String> args=new ArrayList<String>();
		for(String x:searchWords) {
			query=query+" and (eSurname like ? or eName like ? or eFather_Husband_Name like ? or SrNo=?)";
			args.add(x+"%");
			args.add(x+"%");
			args.add(x+"%");
			args.add(x);
		}
		
			if(drillDownCondition!=null)
				query=query+drillDownCondition;
		
		Cursor cur = this.db.rawQuery(query, args.toArray(new String[0]));
		try {
			if (cur != null && cur.moveToFirst()) {
				totalVoters=cur.getInt(0);
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}
		return totalVoters;
	}
	
	/**
	 * Loads one voter's full record and then looks up the booth name for that voter's assembly and
	 * booth. When no voter has this id, it returns a VoterBean with nothing set. The id is spliced
	 * into the SQL text, so it must be a bare numeric id.
	 */
	public VoterBean getVoterInfo(final String id)
	{
		 
		VoterBean voterBean=new VoterBean();
		
		String query="select id,SrNo,"+langPref+"Surname surname,v."+langPref+"Name name,"+langPref+"Father_Husband_Name middlename,sex ,age ,vcardid ,Room_No ,v."+langPref+"Address address ,new"+langPref+"address newaddress ,dubar ,mrut,mobno   ,prabhavshali  ,familyid  ,color,castid ,"+langPref+"village village,yadino,assemblyno,voted,massemblyname,boothid from voters v where v.id="+id;
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {

					voterBean.setId(cur.getString(cur.getColumnIndex("id")));
					voterBean.setSrNo(cur.getString(cur.getColumnIndex("SrNo")));
					voterBean.setSurname(cur.getString(cur.getColumnIndex("surname")));
					voterBean.setName(cur.getString(cur.getColumnIndex("name")));
					voterBean.setFatherHusbandName(cur.getString(cur.getColumnIndex("middlename")));
					voterBean.setSex(cur.getString(cur.getColumnIndex("sex")));
					voterBean.setAge(cur.getString(cur.getColumnIndex("age")));
					voterBean.setVcardid(cur.getString(cur.getColumnIndex("vcardid")));
					voterBean.setHouseNo(cur.getString(cur.getColumnIndex("Room_No")));
					voterBean.setAddress(cur.getString(cur.getColumnIndex("address")));
					voterBean.setDubar(cur.getString(cur.getColumnIndex("dubar")));
					voterBean.setMrut(cur.getString(cur.getColumnIndex("mrut")));
					voterBean.setMobno(cur.getString(cur.getColumnIndex("mobno")));
					voterBean.setPrabhavshali(cur.getString(cur.getColumnIndex("prabhavshali")));
					voterBean.setFamilyid(cur.getString(cur.getColumnIndex("familyid")));
					voterBean.setColor(cur.getString(cur.getColumnIndex("color")));
					voterBean.setAssemblyname(cur.getString(cur.getColumnIndex("massemblyname")));
					voterBean.setVillage(cur.getString(cur.getColumnIndex("village")));
					voterBean.setYadino(cur.getString(cur.getColumnIndex("yadino")));
					System.out.println("Voted : "+cur.getString(cur.getColumnIndex("voted")));
					voterBean.setVoted(cur.getString(cur.getColumnIndex("voted")));
					voterBean.setAssemblyno(cur.getString(cur.getColumnIndex("assemblyno")));
					voterBean.setCastid(cur.getString(cur.getColumnIndex("castid")));
					voterBean.setBoothid(cur.getString(cur.getColumnIndex("boothid")));
					// The first cursor is closed before the variable is reused for the booth
					// query, since the finally block only closes whichever cursor the variable
					// refers to last.
					cur.close();
					// voters.boothid is matched against booths.boothno within the same assembly,
					// and the booth's name in the current language becomes the booth address.
					query="select "+langPref+"BoothName BoothName from booths where assemblyno='"+voterBean.getAssemblyno()+"' and boothno='"+voterBean.getBoothid()+"'";
					cur = this.db.rawQuery(query, null);
					if (cur != null && cur.moveToFirst()) {
						
							voterBean.setBoothAddress(cur.getString(cur.getColumnIndex("BoothName")));
							
					}
					cur.close();

			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}
		
		return voterBean;
	}
	
	
	/**
	 * id is placed inside "in (...)", so a comma-separated list such as "4,9,12" updates all three
	 * voters in one statement. Only value is bound; columnName and id become part of the SQL text.
	 */
	public void updateColumn(String id, String columnName, String value) {
		String query="update voters set "+columnName+"=? where id in ("+id+")";
	    System.out.println(query);
		this.db.execSQL(query, new Object[]{value});
	}
	
	/**
	 * Groups voters by one attribute and returns name, value, voter count and assembly number per
	 * group; for boothName it also returns the booth number. Five columnName cases build different
	 * queries. ignoreLanguage and drillDownConstraint only affect the final default branch, and
	 * orderBy only affects the color and default branches. In the specific branches a null
	 * searchString becomes the pattern "%null%".
	 */
	public ArrayList<CountByBean> getCountBy(String columnName,String searchString,boolean ignoreLanguage,boolean orderBy,String drillDownConstraint)
	{
		ArrayList<CountByBean> listBy=new ArrayList<CountByBean>();
		ArrayList<String> args=new ArrayList<String>();
		String pcolumnName;
		String query;
		if (ignoreLanguage) {
			pcolumnName = columnName;
		} else {
			pcolumnName = langPref + columnName;
		}
			
			// Joins the color table so the value column carries the color's description in the
			// current language; the alias c names the count so it can be sorted on.
			if(columnName.equals("color"))
			{
				query="SELECT v.color,c."+langPref+"description,count(v.color) c,assemblyno from voters v,color c where v.color =c.color and  v.color like ? group by v.color ";
				args.add("%"+searchString+"%");
				if (orderBy) 
					query=query+" order by  c desc";
			}
			else if(columnName.equals("boothName"))
			{
				// Uses fixed m- and e-prefixed booth columns instead of langPref: it shows the m
				// name and searches the e name. It is the only branch with a fifth column,
				// boothno, which is read further below.
				query="SELECT b.yadino,b.m"+columnName+",count(v.id) c,v.assemblyno,b.boothno from voters v,booths b where v.assemblyno=b.assemblyno and v.boothid=b.boothno and b.e"+columnName+" like ? group by b.boothno,b.assemblyno order by v.assemblyno";
				args.add("%"+searchString+"%");
			}
			else if(columnName.equals("castid"))
			{
				// Only voters with castid above 0 are counted, and the value column combines id
				// and caste name, so caste id 5 yields "5:" followed by that name.
				query="SELECT v.yadino,b.id||':'||b.mcast,count(v.id) c,v.assemblyno from voters v,castt b where castid>0 and v.castid=b.id and b.ecast like ? group by b.id order by v.assemblyno,v.yadino ";
				args.add("%"+searchString+"%");
			}
			else if(columnName.equals("taluka"))
			{
				// Booths are joined on list number rather than booth id, and the taluka name fills
				// both the name and value columns.
				query="SELECT b.m"+columnName+",b.m"+columnName+",count(v.id) c,v.assemblyno from voters v,booths b where v.assemblyno=b.assemblyno and v.yadino=b.yadino and b.e"+columnName+" like ? group by b.m"+columnName+",b.assemblyno";
				args.add("%"+searchString+"%");
			}
			
			else if(columnName.equals("yadino"))
			{
				query="SELECT "+columnName+",yadino,count("+columnName+") c,assemblyno from voters v where v.id=v.id and "+columnName+" like ? group by v.yadino";
				args.add("%"+searchString+"%");
			}
			else 
			{
			// The grouped column is selected twice so name and value hold the same text, for
			// example a village appearing in both.
			query="SELECT "+pcolumnName+","+pcolumnName+",count("+pcolumnName+") c,assemblyno from voters v where v.id=v.id ";
			
			// The search is always run against the e-prefixed column, even when pcolumnName is
			// unprefixed or uses the other language. A null or empty searchString skips it, so
			// every group is returned.
			if(searchString!=null&&!searchString.equals("")) {
				query=query+" and e"+columnName+" like ?";
				args.add("%"+searchString+"%");
			}
			if (drillDownConstraint != null) {
				query = query + drillDownConstraint;
			}
			query=query+" group by "+pcolumnName;
			if (orderBy) 
			query=query+" order by  c desc";
			
			}
		
		System.out.println(query);
		Cursor cur = this.db.rawQuery(query, args.toArray(new String[0]));
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					CountByBean countByBean=new CountByBean();
						// Every branch puts name, value, count and assembly in columns 0 to 3,
						// which is why fixed indexes work here.
						countByBean.setName(cur.getString(0));
						countByBean.setValue(cur.getString(1));
						countByBean.setVoterCount(cur.getInt(2));
						countByBean.setAssemblyno(cur.getString(3));
						if(columnName.equals("boothName"))
							countByBean.setBoothno(cur.getString(4));
						listBy.add(countByBean);
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
			// This closes the instance's shared handle as well as the cursor, so the db field
			// refers to a closed database after this call.
			this.db.close();
		}
		return listBy;
	}
		
	/**
	 * Tallies voters per m-prefixed surname, whatever langPref is, with the most common surname
	 * first. Each count is read as a double, and the shared handle is closed afterwards.
	 */
	public ArrayList<SurNameCountBean> getSurNameCount()
	{
		ArrayList<SurNameCountBean> data=new ArrayList<SurNameCountBean>();
		String query="select distinct mSurName,count(mSurName) scount from voters group by mSurName order by scount desc";
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					SurNameCountBean surNameCountBean=new SurNameCountBean();
					surNameCountBean.setSurName(cur.getString(0));
					surNameCountBean.setCount(cur.getDouble(1));
					data.add(surNameCountBean);
				} while (cur.moveToNext());
				Log.w("Size is ",String.valueOf(data.size()));
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
			this.db.close();
		}
		return data;
	}
	
	/**
	 * Returns one pair per color row: the color code as name and its description in the current
	 * language as value.
	 */
	public ArrayList<NameValuePair> getColors()
	{
		ArrayList<NameValuePair> colors=new ArrayList<NameValuePair>();
		String query="SELECT color,"+langPref+"description  FROM color";
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					colors.add(new BasicNameValuePair(cur.getString(0),cur.getString(1)));
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}
		return colors;
	}
	
	/**
	 * Returns one pair per caste row: the id as name and the caste name in the current language as
	 * value.
	 */
	public ArrayList<NameValuePair> getCast()
	{
		ArrayList<NameValuePair> cast=new ArrayList<NameValuePair>();
		String query="SELECT id,"+langPref+"cast  FROM castt";
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					cast.add(new BasicNameValuePair(cur.getString(0),cur.getString(1)));
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}
		return cast;
	}
	
	/**
	 * Builds a comma-separated id string for a voter's probable family in the same village. It
	 * starts with the given voter, adds same-surname voters linked through first or father/husband
	 * names, then expands once from each of those. The result is the given id followed by the id
	 * of each collected member, and the list stops at 30 members.
	 */
	public String getVoterFamily(String id,String village)
	{
		String familyString=id;
		List<VoterBean> voterFamily=new CopyOnWriteArrayList<VoterBean>();
		String query="Select id,SrNo,Room_No,"+langPref+"SurName SurName,"+langPref+"Name,"+langPref+"Father_Husband_Name from voters where id=? and "+langPref+"village=?";
		Cursor cur = this.db.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(village)});
		// The seed voter's names are kept after the first loop because the second query matches
		// relatives against them.
		String mName = null, fName = null, lName = null,roomNo;
		String ignoredIds="";
		if (cur != null && cur.moveToFirst()) {
			do {
				roomNo = cur.getString(cur.getColumnIndex("Room_No"));
				fName = cur.getString(cur.getColumnIndex(langPref+"Name"));
				mName = cur.getString(cur.getColumnIndex(langPref+"Father_Husband_Name"));
				lName = cur.getString(cur.getColumnIndex("SurName"));
				VoterBean voterBean = new VoterBean();
				voterBean.setName(fName);
				voterBean.setFatherHusbandName(mName);
				voterBean.setSurname(lName);
				voterBean.setHouseNo(roomNo);
				voterBean.setId(id);
				voterBean.setSrNo(cur.getString(cur.getColumnIndex("SrNo")));
				voterFamily.add(voterBean);
				// ignoredIds accumulates every collected id so the "not in" clauses never add the
				// same voter twice.
				ignoredIds=id;
			} while (cur.moveToNext());
		}
		
		query="Select id,SrNo,Room_No,"+langPref+"SurName SurName,"+langPref+"Name,"+langPref+"Father_Husband_Name from voters where "+langPref+"SurName=?"
				+" and ("+langPref+"Father_Husband_Name=? or  "+langPref+"Father_Husband_Name=? or "+langPref+"Name=?)and id not in ("+ignoredIds+") and "+langPref+"village=?";
		
		cur.close();
		// The arguments map, in order, to: surname, father/husband equal to the seed's father
		// (siblings), father/husband equal to the seed's name (children), name equal to the seed's
		// father (the father himself), and village.
		cur = this.db.rawQuery(query, new String[]{String.valueOf(lName), String.valueOf(mName), String.valueOf(fName), String.valueOf(mName), String.valueOf(village)});
		if (cur != null && cur.moveToFirst()) {
			do {
				VoterBean voterBean = new VoterBean();
				voterBean.setId(cur.getString(cur.getColumnIndex("id")));
				voterBean.setHouseNo(cur.getString(cur.getColumnIndex("Room_No")));
				voterBean.setName(cur.getString(cur.getColumnIndex(langPref+"Name")));
				voterBean.setFatherHusbandName(cur.getString(cur.getColumnIndex(langPref+"Father_Husband_Name")));
				voterBean.setSurname(cur.getString(cur.getColumnIndex("SurName")));
				voterBean.setSrNo(cur.getString(cur.getColumnIndex("SrNo")));
				voterFamily.add(voterBean);
				ignoredIds=ignoredIds+","+voterBean.getId();
			} while (cur.moveToNext());
		} else {
			Log.w("data", "data does not available");
		}
		
		// Extend the family through relatives of each member found so far, stopping at 30 members
		familyLoop:
		for(VoterBean voterBean:voterFamily)
		{
			// A CopyOnWriteArrayList iterator works on a snapshot, so adding relatives inside this
			// loop does not throw. Relatives added here are not expanded in turn; only the members
			// present when the loop started are.
			fName=voterBean.getName();
			mName=voterBean.getFatherHusbandName();
			lName=voterBean.getSurname();
			// Matches same-surname voters whose name or father/husband name equals either name of
			// the current member, skipping every id already collected.
			query="Select id,SrNo,Room_No,"+langPref+"SurName,"+langPref+"Name,"+langPref+"Father_Husband_Name from voters where "+langPref+"SurName=? and ("+langPref+"Name=? or "+langPref+"Name=? or "+langPref+"Father_Husband_Name=? or " +
					" "+langPref+"Father_Husband_Name=?) and id not in("+ignoredIds+") and "+langPref+"village=?";
			
			cur.close();
			cur = this.db.rawQuery(query, new String[]{String.valueOf(lName), String.valueOf(fName), String.valueOf(mName), String.valueOf(fName), String.valueOf(mName), String.valueOf(village)});
			if (cur != null && cur.moveToFirst()) {
				do {
					VoterBean relative = new VoterBean();
					relative.setId(cur.getString(cur.getColumnIndex("id")));
					relative.setSrNo(cur.getString(cur.getColumnIndex("SrNo")));
					relative.setHouseNo(cur.getString(cur.getColumnIndex("Room_No")));
					relative.setName(cur.getString(cur.getColumnIndex(langPref+"Name")));
					relative.setFatherHusbandName(cur.getString(cur.getColumnIndex(langPref+"Father_Husband_Name")));
					relative.setSurname(cur.getString(cur.getColumnIndex(langPref+"SurName")));
					voterFamily.add(relative);
					ignoredIds=ignoredIds+","+relative.getId();
					// The labelled break leaves both the row loop and the member loop at once, so
					// the size never passes 30.
					if(voterFamily.size()>=30)
						break familyLoop;
				} while (cur.moveToNext());
			}	
		}
		cur.close();
		// Each member's id is appended after the leading given id, for example "7" plus members 7
		// and 12 gives "7,7,12".
		for(VoterBean voterBean:voterFamily)
		{
			System.out.println(voterBean.getSurname()+" "+voterBean.getName()+" "+voterBean.getFatherHusbandName());
			familyString=familyString+","+voterBean.getId();
		}
		return familyString;
	}
	
	/**
	 * With no WHERE clause, every row of activation is marked 'TRUE' and given this cpuid.
	 */
	public void activateApp(String cpuid,String registermobno) {
		String query="UPDATE activation SET activated = 'TRUE' ,cpuid = '"+cpuid+"'";
		this.db.execSQL(query);
		System.out.println(query);
	}

	/**
	 * Like activateApp, this updates every activation row, setting it to 'FALSE' with the given
	 * cpuid.
	 */
	public void deactivateApp(String cpuid) {
		String query="UPDATE activation SET activated = 'FALSE' ,cpuid = '"+cpuid+"'";
		this.db.execSQL(query);
	}
	
	/**
	 * Fills one ActivationBean from the activation and applicationinfo tables. If either table has
	 * several rows, the values from the last row read win, because each pass overwrites the
	 * previous one. The key comes from the first column of applicationinfo.
	 */
	public ActivationBean getActivationInfo() {
		ActivationBean activationBean = new ActivationBean();
		String query="select * from activation";
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					activationBean.setActivated(cur.getString(cur.getColumnIndex("activated")));
					activationBean.setActivationType(cur.getInt(cur.getColumnIndex("activation_type")));
					
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}
		
		query="select * from applicationinfo";
		cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					activationBean.setKey(cur.getString(0));
					activationBean.setMobno(cur.getString(cur.getColumnIndex("mobileno")));
					
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}
		
		return activationBean;
	}
	
	/**
	 * Static, so it opens its own connection and handle, closing them on success, and never
	 * touches an instance's db. It reads the first row of applicationinfo, yadiinfo, electioninfo
	 * and memberinfo in that order. Any exception is printed and the bean is returned with
	 * whatever was set before the failure.
	 */
	public static AppInfoBean getApplicationInformation(Context context) {
		AppInfoBean appInfo = new AppInfoBean();
		try
		{
		DBConnection con = new DBConnection(context);
		SQLiteDatabase db = con.openDataBase();
		String langpref=BaseActivity.getLanguagePrefix(context);
		String query="select applicationid,prabhagno,"+langpref+"prabhagname prabhagname,online_booths,mobile_Sync,last_update from applicationinfo";
		Cursor cur = db.rawQuery(query, null);
		if (cur != null && cur.moveToFirst()) {
			
				appInfo.setApplicationid(cur.getString(cur.getColumnIndex("applicationid")));
				appInfo.setPrabhagno(cur.getString(cur.getColumnIndex("prabhagno")));
				appInfo.setPrabhagname(cur.getString(cur.getColumnIndex("prabhagname")));
				appInfo.setLastUpdate(cur.getString(cur.getColumnIndex("last_update")));
				// Boolean.parseBoolean gives true only for "true" in any letter case; null or any
				// other text gives false.
				appInfo.setMobileSync(Boolean.parseBoolean(cur.getString(cur.getColumnIndex("mobile_Sync"))));
				appInfo.setOnlineBooths(Boolean.parseBoolean(cur.getString(cur.getColumnIndex("online_booths"))));
				
		}
		
		query="select "+langpref+"yaditype yadiname,yaditype from yadiinfo";
		
		cur.close();
		cur = db.rawQuery(query, null);
		if (cur != null && cur.moveToFirst()) {
			
			appInfo.setYadiInfo(cur.getString(cur.getColumnIndex("yadiname")));
			appInfo.setYadiType(cur.getString(cur.getColumnIndex("yaditype")));
			
		}
		
		query="SELECT "+langpref+"electionname electionname from electioninfo";
		
		cur.close();
		cur = db.rawQuery(query, null);
		if (cur != null && cur.moveToFirst()) {
			
			appInfo.setElectionname(cur.getString(cur.getColumnIndex("electionname")));
			
		}
		query="select "+langpref+"membername membername from memberinfo";
		cur.close();
		cur = db.rawQuery(query, null);
		if (cur != null && cur.moveToFirst()) {
			
			appInfo.setMembername(cur.getString(cur.getColumnIndex("membername")));
			
		}
		cur.close();
		db.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return appInfo;
	}
	
	/**
	 * Deletes the voters in one assembly whose chosen column equals value. All three inputs are
	 * spliced into the SQL text as is.
	 */
	public void deleteMasterData(String columnName, String value,String assemblyNo) {
		String query="delete from voters where "+columnName+"='"+value+"' and assemblyno='"+assemblyNo+"'";
	    System.out.println(query);
		this.db.execSQL(query);
	}
	
	/**
	 * Rebuilds by name the twelve indexes that createIndex makes. execSQL throws SQLException if
	 * any of them does not exist, and the indexes after that one are not rebuilt.
	 */
	public void reindex()
	{
		System.out.println("Indexing Started");
		this.db.execSQL("REINDEX \"main\".\"boothid\"");
		this.db.execSQL("REINDEX \"main\".\"eFather_Husband_Name\"");
		this.db.execSQL("REINDEX \"main\".\"eName\"");
		this.db.execSQL("REINDEX \"main\".\"eSurName\"");
		this.db.execSQL("REINDEX \"main\".\"eaddress\"");
		this.db.execSQL("REINDEX \"main\".\"eboothname\"");
		this.db.execSQL("REINDEX \"main\".\"etaluka\"");
		this.db.execSQL("REINDEX \"main\".\"evillage\"");
		this.db.execSQL("REINDEX \"main\".\"id\"");
		this.db.execSQL("REINDEX \"main\".\"name\"");
		this.db.execSQL("REINDEX \"main\".\"srn\"");
		this.db.execSQL("REINDEX \"main\".\"yadino\"");
		System.out.println("Indexed");
	}
	
	/**
	 * Creates twelve indexes on voters without IF NOT EXISTS, so a second call throws SQLException
	 * on the first name that already exists.
	 */
	public void createIndex()
	{
		System.out.println("Creating Index");
		
this.db.execSQL("CREATE INDEX \"boothid\" ON \"voters\" (\"boothid\" ASC)");
this.db.execSQL("CREATE INDEX \"eFather_Husband_Name\" ON \"voters\" (\"eFather_Husband_Name\" ASC)");
this.db.execSQL("CREATE INDEX \"eName\" ON \"voters\" (\"eName\" ASC)");
this.db.execSQL("CREATE INDEX \"eSurName\" ON \"voters\" (\"eSurName\" ASC)");
this.db.execSQL("CREATE INDEX \"eaddress\" ON \"voters\" (\"eAddress\" ASC)");
this.db.execSQL("CREATE INDEX \"eboothname\" ON \"voters\" (\"eboothname\" ASC)");
this.db.execSQL("CREATE INDEX \"etaluka\" ON \"voters\" (\"etaluka\" ASC)");
this.db.execSQL("CREATE INDEX \"evillage\" ON \"voters\" (\"evillage\" ASC)");
this.db.execSQL("CREATE INDEX \"id\" ON \"voters\" (\"id\" ASC)");
// This composite index follows the surname, name, father/husband order used by the search filters.
this.db.execSQL("CREATE INDEX \"name\" ON \"voters\" (\"eSurName\" ASC, \"eName\" ASC, \"eFather_Husband_Name\" ASC)");
this.db.execSQL("CREATE INDEX \"srn\" ON \"voters\" (\"SrNo\" ASC)");
this.db.execSQL("CREATE INDEX \"yadino\" ON \"voters\" (\"yadino\" ASC)");
		
		System.out.println("Indexed");
	}
	
	/**
	 * Returns the distinct m-prefixed village names in booth-number order, preceded by a fixed
	 * first entry that getBooths treats as "no village filter".
	 */
	public ArrayList<String> getVillages() {
		ArrayList<String> mvillages = new ArrayList<String>();
		String query="select distinct mvillage from booths order by BoothNo";
		System.out.println(query);
		Cursor cur = this.db.rawQuery(query, null);
		try {
			// The fixed entry is added before the query runs, so the list always has at least one
			// element, even when booths is empty.
			mvillages.add("सर्व");
			if (cur != null && cur.moveToFirst()) {
				do {
					mvillages.add(cur.getString(cur.getColumnIndex("mvillage")));
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}

		return mvillages;
	}
	
	/**
	 * Lists booths for a village, or all booths when village equals the fixed first entry from
	 * getVillages. With like true, village is matched as a substring of the e-prefixed village.
	 * With like false, it must equal the m-prefixed village, which is the form getVillages
	 * returns. village must not be null.
	 */
	public ArrayList<Booths> getBooths(String village,boolean like) {
		ArrayList<Booths> booths = new ArrayList<Booths>();
		String query="select id,mvillage,boothno,assemblyno from booths";
		String[] args=null;
		// The else below belongs to the inner if(like), so the fixed entry skips both filters.
		if(!village.equals("सर्व"))
			if(like) {
			query=query+" where evillage like ?";
			args=new String[]{"%"+village+"%"};
			}
			else {
				query=query+" where mvillage=?";
				args=new String[]{village};
			}
		query=query+" order by BoothNo";
		Cursor cur = this.db.rawQuery(query, args);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					Booths b=new Booths();
					b.setId(cur.getString(0));
					b.setVillage(cur.getString(1));
					b.setBoothno(cur.getString(2));
					b.setAssemblyno(cur.getString(3));
					booths.add(b);
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}

		return booths;
	}
	
	/**
	 * Returns each distinct booth id that appears in voters, trimmed; no boothid may be NULL,
	 * because trim is called on every value.
	 */
	public ArrayList<String> getDownloadedBooths() {
		ArrayList<String> booths = new ArrayList<String>();
		String query="SELECT  distinct(boothid) from voters";
		System.out.println(query);
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					booths.add(cur.getString(0).trim());
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}

		return booths;
	}
	
	/**
	 * Returns the booths whose id appears as a boothid in voters, including each booth's list
	 * type.
	 */
	public ArrayList<Booths> getBoothsForUpdate(){
		ArrayList<Booths> booths = new ArrayList<Booths>();
		String query="select id,mvillage,boothno,assemblyno,yaditype from booths where ID in (SELECT  distinct(boothid) from voters)";
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					Booths b=new Booths();
					b.setId(cur.getString(0));
					b.setVillage(cur.getString(1));
					b.setBoothno(cur.getString(2));
					b.setAssemblyno(cur.getString(3));
					b.setYaditype(cur.getInt(4));
					booths.add(b);
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} finally {
			cur.close();
		}

		return booths;
	}

	/**
	 * Collects the ids of voters in booth b marked 'Voted', joining booths to voters by assembly
	 * and list number. Rows 4 and 9 give ",4,9", which the trim below turns into "4,9", the form
	 * updateVoted accepts. No matches give "".
	 */
	public String getVoted(Booths b) {
		String voted="";
		String query="select v.id from booths b,voters v where v.assemblyno=b.assemblyno and v.yadino=b.yadino and b.boothno=?" +
				" and v.assemblyno=? and voted='Voted'";
		System.out.println(query);
		Cursor cur = this.db.rawQuery(query, new String[]{String.valueOf(b.getBoothno()), String.valueOf(b.getAssemblyno())});
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					voted=voted+","+cur.getString(0);
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
			// The check skips the substring on an empty string, which would otherwise return ""
			// anyway.
			if(voted.length()>1)
			voted=voted.substring(1);
		} finally {
			cur.close();
		}

		return voted;
	}
	
	/**
	 * ids is placed inside "in (...)", so a comma-separated list marks all of them at once. SQL
	 * errors are printed, not thrown, so callers cannot tell whether the update ran.
	 */
	public void updateVoted(String ids) {
		String query="update Voters set voted='Voted' where id in ("+ids+")";
		System.out.println(query);
		try {
			this.db.execSQL(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the status of the last registration row read; it returns 0 when the table is empty
	 * or the query fails.
	 */
	public int getRegisterUser() {

		String query = "select status from registration";
		Cursor cur = this.db.rawQuery(query, null);
		int status = 0;
		System.out.println(query);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					status = cur.getInt(0);

				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cur.close();
		}
		return status;
	}

	/**
	 * Each registration is inserted with status 1, the value getRegisterUser reports once this row
	 * is the one it reads.
	 */
	public void registerUser(String name, String number, String emailId) {
		this.db.execSQL("insert into registration (name,number,emailId,status) values (?,?,?,1)",
				new Object[]{name, number, emailId});
	}

	/**
	 * Formats name, phone and email from the last registration row read; it returns "" when there
	 * is none or the query fails.
	 */
	public String getRegisterUserInfo() {
		String registerStatus = "";
		String query = "select name,number,emailId from registration";
		Cursor cur = this.db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					registerStatus = "Name : " + cur.getString(0) + "->PhoneNo. : " + cur.getString(1) + "->EmailId : " + cur.getString(2);

				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cur.close();
		}
		return registerStatus;
	}

	/**
	 * Replaces the whole booths table with the given list. It reopens the handle, deletes every
	 * row, logs what remains, then inserts each booth on a fresh handle that is closed right after
	 * its insert.
	 */
	public void insertdataBooth(ArrayList<Boothsnew> booth) {
		db.close();
		db = con.openDataBase();
		this.db.execSQL("Delete from booths");

		String query = "select BoothNo from booths ";
		Cursor cur = db.rawQuery(query, null);
		try {
			if (cur != null && cur.moveToFirst()) {
				do {
					Log.w("Booths", cur.getString(0));
				} while (cur.moveToNext());
			} else {
				Log.w("data", "data does not available");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cur.close();
			db.close();
		}
		// j supplies the 1-based id column, so three booths get ids "1", "2" and "3" in list
		// order.
		int j=1;
		for (int i = 0; i < booth.size(); i++) {
			db = con.openDataBase();
			// The nineteen values must follow the column order of the booths table exactly,
			// because the insert names no columns. String.valueOf turns a null field into the text
			// "null".
			db.execSQL("insert into booths values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[]{
							String.valueOf(j),
							String.valueOf(booth.get(i).getBoothNo()),
							String.valueOf(booth.get(i).getGoogleloction()),
							String.valueOf(booth.get(i).getMapurl()),
							String.valueOf(booth.get(i).getCentreId()),
							String.valueOf(booth.get(i).getYadino()),
							String.valueOf(booth.get(i).geteBoothName()),
							String.valueOf(booth.get(i).geteAddress()),

							String.valueOf(booth.get(i).getmAddress()),
							String.valueOf(booth.get(i).getKholino()),
							String.valueOf(booth.get(i).getmBoothName()),
							String.valueOf(booth.get(i).getEvillage()),
							String.valueOf(booth.get(i).getMvillage()),
							String.valueOf(booth.get(i).getEtaluka()),
							String.valueOf(booth.get(i).getMtaluka()),
							String.valueOf(booth.get(i).getAssemblyno()),
							String.valueOf(booth.get(i).getMassembly()),
							String.valueOf(booth.get(i).getEassembly()),
							String.valueOf(booth.get(i).getYaditype())
					}
			);
			db.close();
			j++;

		}
	}
}
